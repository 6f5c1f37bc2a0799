/*
 * Unchecked argument error whose message carries the rejected DNS type number.
 */
package io.openinstall.sdk;

public class DnsTypeException extends IllegalArgumentException {
    public DnsTypeException(int type) {
        super("Invalid DNS type: " + type);
    }
}
