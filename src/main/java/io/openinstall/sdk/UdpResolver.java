/*
 * Sends DNS queries over UDP with NIO. send opens a non-blocking DatagramChannel connected to the
 * server, wraps it in a Transaction with a nanoTime deadline, puts it on both queues and wakes the
 * selector. processSelectedKeys then registers and sends each pending transaction, and handle
 * reads one datagram, closes the channel and gives the bytes to the callback. Each path that
 * finishes a transaction removes it from the in-flight queue.
 */
package io.openinstall.sdk;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * A class for sending queries over the UDP DNS protocol.
 */
public final class UdpResolver extends SelectorManager implements QuerySender2 {

  /**
   * Holds transactions not yet registered and sent; the queue is concurrent because send runs on
   * caller threads while another thread drains it.
   */
  private final Queue<Transaction> pendingQueue = new ConcurrentLinkedQueue<>();
  /**
   * Holds every unfinished transaction, including pending ones, so timeouts and failAll reach all
   * of them.
   */
  private final Queue<Transaction> inFlightQueue = new ConcurrentLinkedQueue<>();

  private class Transaction implements KeyHandler {
    private final int id;
    private final byte[] payload;
    /**
     * This is the receive buffer size; DatagramChannel.read drops the excess bytes of a longer
     * datagram.
     */
    private final int length;
    private final long deadline;
    private final DatagramChannel channel;
    private final ResponseCallback callback;

    private Transaction(int id,
                             byte[] payload,
                             int length,
                             long deadline,
                             DatagramChannel channel,
                             ResponseCallback callback) {
      this.id = id;
      this.payload = payload;
      this.length = length;
      this.deadline = deadline;
      this.channel = channel;
      this.callback = callback;
    }

    /**
     * The channel is closed first, so the callback runs after the socket is released.
     */
    private void fail(Exception e) {
      close();
      callback.onError(e);
    }

    private void close() {
      try {
        channel.disconnect();
      } catch (IOException ignored) {
      } finally {
        UdpResolver.closeChannel(channel);
      }
    }

    @Override
    public void handle(SelectionKey key) {
      if (!key.isReadable()) {
        fail(new EOFException("Key for transaction " + id + " is not readable"));
        inFlightQueue.remove(this);
        return;
      }
      DatagramChannel channel = (DatagramChannel) key.channel();
      ByteBuffer buffer = ByteBuffer.allocate(length);

      int read;
      try {
        read = channel.read(buffer);
        // A read of zero or fewer bytes counts as no reply.
        if (read <= 0) {
          throw new EOFException();
        }
      } catch (IOException e) {
        fail(e);
        inFlightQueue.remove(this);
        return;
      }
      ((Buffer) buffer).flip();
      // Only the bytes read are copied, so a 40-byte reply in a 512-byte buffer gives 40 bytes.
      byte[] bytes = new byte[read];
      System.arraycopy(buffer.array(), 0, bytes, 0, read);

      close();

      callback.onResponse(bytes);
      inFlightQueue.remove(this);
    }

    void send() throws IOException {
      ByteBuffer buffer = ByteBuffer.wrap(payload);
      // The channel is connected, so the target is its remote address. Sending 0 bytes, or fewer
      // bytes than the whole payload array, throws; processSelectedKeys turns that into a failure.
      int n = channel.send(buffer, channel.socket().getRemoteSocketAddress());
      if (n == 0) {
        throw new EOFException("Insufficient room for the datagram in the underlying output buffer " +
                                   "for transaction " +
                                   id);
      } else if (n < payload.length) {
        throw new EOFException("Could not send all data for transaction " + id);
      }
    }
  }

  final void processSelectedKeys() {
    while (!pendingQueue.isEmpty()) {
      Transaction transaction = pendingQueue.remove();
      try {
        // The channel is registered before sending, with the transaction as the key's attachment,
        // so the reply can be selected.
        transaction.channel.register(getSelector(), SelectionKey.OP_READ, transaction);
        transaction.send();
      } catch (IOException e) {
        // Removing it from in-flight stops a later timeout or failAll from failing it a second
        // time.
        transaction.fail(e);
        inFlightQueue.remove(transaction);
      }
    }
  }

  private static void closeChannel(DatagramChannel channel) {
    if (channel != null) {
      try {
        channel.close();
      } catch (IOException ignored) {
      }
    }
  }

  final void expireTimedOut() {
    // Fail and remove transactions that have timed out.
    Iterator<Transaction> it = inFlightQueue.iterator();
    while (it.hasNext()) {
      Transaction transaction = it.next();
      // Subtracting before comparing keeps this check correct if nanoTime wraps; a negative gap
      // means the deadline has passed.
      if (transaction.deadline - System.nanoTime() < 0) {
        transaction.fail(new SocketTimeoutException("Query timed out"));
        it.remove();
      }
    }
  }

  final void failAll() {
    // Pending entries are also in flight, so clearing pending stops them being sent while the loop
    // below still fails and closes them.
    pendingQueue.clear();
    EOFException grave = new EOFException("Client is closing");
    for (Transaction transaction : inFlightQueue) {
      transaction.fail(grave);
    }
    inFlightQueue.clear();
  }

  @Override
  public void send(InetSocketAddress to,
                   DnsMessage query,
                   byte[] payload,
                   int length,
                   int timeoutInSeconds,
                   ResponseCallback callback) {
    long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(timeoutInSeconds);
    DatagramChannel channel = null;
    try {
      Selector selector = getSelector();
      channel = DatagramChannel.open();
      channel.configureBlocking(false);
      Transaction transaction = new Transaction(query.getHeader().getId(),
                                                     payload,
                                                      length,
                                                     deadline,
                                                     channel,
                                                     callback);
      channel.connect(to);
      // It is added to in-flight before pending, so a failure on the selector thread, which
      // removes it from in-flight, finds it there.
      inFlightQueue.add(transaction);
      pendingQueue.add(transaction);
      selector.wakeup();
    } catch (IOException e) {
      closeChannel(channel);
      callback.onError(e);
    } catch (Throwable t) {
      closeChannel(channel);
      callback.onError(new IOException(t));
    }
  }

  public UdpResolver() {
    addSelectTask(new PendingProcessRunner(this), false);
    addTimeoutTask(new ForwardingRunnable(this), false);
    addShutdownTask(new ShutdownRunner(this), false);
  }
}
