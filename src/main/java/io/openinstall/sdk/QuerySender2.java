package io.openinstall.sdk;

import java.net.InetSocketAddress;

public interface QuerySender2 {

  /**
   * Same role as QuerySender.sendQuery, with an added retry count.
   */
  void send(InetSocketAddress remoteAddress, DnsMessage message, byte[] query, int timeoutMillis,
      int retryCount, ResponseCallback callback);
}
