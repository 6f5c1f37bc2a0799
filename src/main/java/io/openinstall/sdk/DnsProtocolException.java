/*
 * IOException subtype, with or without a message, caught by IOException handlers.
 */
package io.openinstall.sdk;

import java.io.IOException;

public class DnsProtocolException extends IOException {

    public DnsProtocolException() {
    }
    public DnsProtocolException(String s) {
        super(s);
    }
}
