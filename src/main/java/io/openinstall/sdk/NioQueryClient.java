/*
 * Sends DNS queries over TCP using non-blocking channels driven by the selector from
 * SelectorManager. sendQuery reuses one Connection per remote address, queues the query on it,
 * adds the connection to a registration queue and wakes the selector. processSelectedKeys then
 * sets connect or write interest. Each Connection writes its pending queries with a 2-byte length
 * prefix, reads length-prefixed replies and matches them to queries by DNS id. Timeouts, errors
 * and shutdown complete pending callbacks with an exception and remove those queries.
 */
package io.openinstall.sdk;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * dns queries over the tcp.
 */
public final class NioQueryClient extends SelectorManager implements QuerySender {

  /**
   * Connections handed from sendQuery to processSelectedKeys; the queue is concurrent because both
   * sides touch it.
   */
  private final Queue<Connection> pendingRegistrations;
  /**
   * One Connection per remote address, removed when it fails.
   */
  private final Map<InetSocketAddress, Connection> connections;

  private static class Query {

    private final DnsMessage request;
    private final byte[] payload;
    /**
     * Absolute deadline on the System.nanoTime clock.
     */
    private final long deadlineNanos;
    private final ResponseCallback callback;
    private final SocketChannel channel;
    /**
     * Set after a full write, so later writable events do not send the query again, since
     * writePending walks every pending query.
     */
    private boolean written;

    void write() throws IOException {
      if (written) return;
      // The buffer holds a 2-byte big-endian length followed by the payload; a 300-byte payload
      // gets the prefix 0x01 0x2C.
      ByteBuffer wrapper = ByteBuffer.allocate(payload.length + 2);
      // 数据包的长度是一个2字节的大端模式字段，后跟查询的缓冲区。如果发送了多个查询，
      // 则该字段仍然存在，并且每个包都有自己的2个字节。
      wrapper.put((byte) (payload.length >>> 8));
      wrapper.put((byte) (payload.length & 0xFF));
      wrapper.put(payload);
      wrapper.flip();
      while (wrapper.hasRemaining()) {
        long written = channel.write(wrapper);
        // A zero-byte write is treated as a failure instead of being retried.
        if (written == 0) {
          throw new EOFException("Insufficient room for the data in the underlying output buffer"
              + " for transaction " + request.getHeader().getId());
        }
        if (written < payload.length) {
          throw new EOFException("Could not write all data for transaction "
              + request.getHeader().getId());
        }
      }
      written = true;
    }

    Query(DnsMessage request, byte[] payload, long deadlineNanos,
        SocketChannel channel, ResponseCallback callback) {
      this.request = request;
      this.payload = payload;
      this.deadlineNanos = deadlineNanos;
      this.channel = channel;
      this.callback = callback;
    }
  }
  
  private class Connection implements KeyHandler {
    
    private final SocketChannel channel;
    /**
     * Sized to the 2-byte length prefix.
     */
    ByteBuffer headerBuffer;
    /**
     * 65535 is the largest length the 2-byte prefix can express.
     */
    ByteBuffer bodyBuffer;
    /**
     * 0 while the length prefix is being read, 1 while the body is.
     */
    int readState;
    
    final Queue<Query> pendingQueries = new ConcurrentLinkedQueue<>();
    
    @Override
    public void handle(SelectionKey key) {
      // Connect completion is handled on its own; write and read readiness are both checked in the
      // same pass.
      if (!key.isValid()) return;
      if (key.isConnectable()) {
        finishConnect(key);
        return;
      }
      if (key.isWritable()) {
        writePending(key);
      }
      if (key.isReadable()) {
        readResponse();
      }
    }

    /**
     * Fails every pending query, then removes this connection from the map and closes its channel,
     * so the next sendQuery to that address opens a new one.
     */
    private void onError(IOException e) {
      failPending(e);
      for (Map.Entry<InetSocketAddress, Connection> entry : connections.entrySet()) {
        if (entry.getValue() == this) {
          connections.remove(entry.getKey());
          try {
            channel.close();
          } catch (IOException ignore) {
          }
          break;
        }
      }
    }

    /**
     * Queries whose write fails get the error and are dropped. The others stay pending until a
     * reply or a timeout, and interest then switches to reading.
     */
    private void writePending(SelectionKey key) {
      for (Iterator<Query> it = pendingQueries.iterator(); it.hasNext(); ) {
        Query currentQuery = it.next();
        try {
          currentQuery.write();
        } catch (IOException e) {
          currentQuery.callback.onResult(e);
          it.remove();
        }
      }
      key.interestOps(SelectionKey.OP_READ);
    }

    /**
     * Data may arrive in pieces, so progress is kept across calls in readState and the buffers.
     * Example: header bytes 0x00 0x1D give a body length of 29, and the body is read until all 29
     * bytes are in.
     */
    private void readResponse() {
      int read;
      try {
        if (readState == 0) {
          read = channel.read(headerBuffer);
          if (read < 0) {
            // shutdown
            onError(new EOFException());
            return;
          }
          if (headerBuffer.position() == 2) {
            int length = ((headerBuffer.get(0) & 0xFF) << 8) + (headerBuffer.get(1) & 0xFF);
            // prepare to read the data
            headerBuffer.flip();
            // Flipping the header resets it for the next reply's prefix, and the body limit stops
            // reading at this reply's end.
            bodyBuffer.limit(length);
            readState = 1;
          } else {
            return;
          }
        }
        read = channel.read(bodyBuffer);
        if (read < 0) {
          // shutdown
          onError(new EOFException());
          return;
        }
        if (bodyBuffer.hasRemaining()) {
          return;
        }
      } catch (IOException e) {
        onError(e);
        return;
      }

      // State resets before matching, so the next reply starts with its prefix.
      readState = 0;
      bodyBuffer.flip();
      int length = bodyBuffer.limit();
      byte[] data = new byte[length];
      System.arraycopy(bodyBuffer.array(), bodyBuffer.arrayOffset(), data, 0, bodyBuffer.limit());
      // A reply shorter than 2 bytes has no id and is dropped.
      if (length < 2) return;
      // The DNS id is the first two bytes, big-endian; a reply with no matching query is
      // discarded, and that query waits for its timeout.
      int id = ((data[0] & 0xFF) << 8) + (data[1] & 0xFF);
      Query query;
      for (Iterator<Query> it = pendingQueries.iterator(); it.hasNext(); ) {
        query = it.next();
        if (id != query.request.getHeader().getId()) {
          continue;
        }
        query.callback.onResult(data);
        it.remove();
        break;
      }
    }

    private void finishConnect(SelectionKey key) {
      try {
        channel.finishConnect();
        // Once connected, the connection waits to write its queued queries.
        key.interestOps(SelectionKey.OP_WRITE);
      } catch (IOException e) {
        onError(e);
      }
    }
    
    void failPending(IOException e) {
      for (Iterator<Query> it = pendingQueries.iterator(); it.hasNext(); ) {
        Query query = it.next();
        query.callback.onResult(e);
        it.remove();
      }
    }
    
    Connection(SocketChannel channel) {
      this.channel = channel;
      headerBuffer = ByteBuffer.allocate(2);
      bodyBuffer = ByteBuffer.allocate(65535);
    }
  }
  
  // 处理注册队列中的连接请求
  final void processSelectedKeys() {
    // Drains the queue filled by sendQuery. A channel that is already connected was registered
    // before, so its existing key is switched back to write interest for the new query.
    while (!pendingRegistrations.isEmpty()) {
      Connection connection = pendingRegistrations.remove();
      try {
        Selector s = SelectorManager.getSelector();
        // 若尚未建立连接，则注册connect事件
        if (!(connection.channel.isConnected())) {
          connection.channel.register(s, SelectionKey.OP_CONNECT, connection);
        // 否则连接已建立，直接注册write事件
        } else {
          connection.channel.keyFor(s).interestOps(SelectionKey.OP_WRITE);
        }
      } catch (IOException e) {
        connection.onError(e);
      }
    }
  }
  
  /**
   * Fails all pending queries with a closing error and forgets every connection and pending
   * registration.
   */
  final void shutdown() {
    pendingRegistrations.clear();
    EOFException ex = new EOFException("Client is closing");
    for (Connection connection : connections.values()) {
      connection.failPending(ex);
    }
    connections.clear();
  }
  
  final void expireTimedOutQueries() {
    Query query;
    Iterator<Query> outstandingQueries;
    for (Connection connection : connections.values()) {
      outstandingQueries = connection.pendingQueries.iterator();
      while (outstandingQueries.hasNext()) {
        query = outstandingQueries.next();
        // Comparing by subtraction keeps the check correct even if nanoTime wraps.
        if (query.deadlineNanos - System.nanoTime() < 0) {
          query.callback.onResult(new SocketTimeoutException("Query timed out"));
          outstandingQueries.remove();
        }
      }
    }
  }

  @Override
  public void sendQuery(InetSocketAddress remoteAddress, DnsMessage request, byte[] query,
      int timeout, ResponseCallback callback) {
    try {
      Selector s = SelectorManager.getSelector();
      Connection connection;
      // timeout is in seconds; a timeout of 5 puts the deadline 5,000,000,000 ns from now.
      long deadlineNanos = System.nanoTime() + TimeUnit.SECONDS.toNanos(timeout);
      connection = connections.get(remoteAddress);
      if (connection == null) {
        SocketChannel channel = null;
        try {
          channel = SocketChannel.open();
          channel.configureBlocking(false);
          channel.connect(remoteAddress);
          // Not registered yet; processSelectedKeys does that after the wakeup below.
          connection = new Connection(channel); // this will be registered later
          connections.put(remoteAddress, connection);
        } catch (IOException e) {
          if (channel != null) {
            try {
              channel.close();
            } catch (IOException ioe) {
              // Ignore
            }
          }
          // On failure the callback gets the error and connection stays null, so no query is
          // queued.
          callback.onResult(e);
        }
      }
      if (connection != null) {
        Query queryDetails = new Query(request, query, deadlineNanos, connection.channel, callback);
        connection.pendingQueries.add(queryDetails);
        // 加入待注册队列，并唤醒selector
        pendingRegistrations.add(connection);
        // Wakes the selector so the registration queue is handled without waiting for another
        // event.
        s.wakeup();
      }
    } catch (IOException e) {
      // Covers failure to obtain the selector.
      callback.onResult(e);
    }
  }

  public NioQueryClient() {
    this.pendingRegistrations = new ConcurrentLinkedQueue<>();
    this.connections = new ConcurrentHashMap<>();
    // 添加注册任务
    addSelectTask(new PendingRegisterRunner(this), true);
    // 添加超时检查任务
    addTimeoutTask(new CheckTimeoutRunner(this), true);
    // 添加关闭事务任务
    addShutdownTask(new CloseTransactionRunner(this), true);
  }
}
