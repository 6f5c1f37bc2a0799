package io.openinstall.sdk;

import java.net.InetSocketAddress;

/**
 * An interface to support sending queries.
 */
public interface QuerySender {
    /**
     * Sends a query; the outcome is delivered to the callback.
     *
     * @param host   The host to query.
     * @param query  The query to send.
     */
    void sendQuery(InetSocketAddress host, DnsMessage query, byte[] queryData, int timeoutSeconds, ResponseCallback callback);
}
