package io.openinstall.sdk;

import java.net.InetSocketAddress;

public interface QuerySender2 {

  /**
   * Same role as QuerySender.sendQuery, with the length of the response buffer added.
   */
  void send(InetSocketAddress remoteAddress, DnsMessage message, byte[] query, int length,
      int timeoutInSeconds, ResponseCallback callback);
}
