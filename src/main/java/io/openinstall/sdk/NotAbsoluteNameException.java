package io.openinstall.sdk;

/**
 * A relative name was passed to a method that required an absolute name.
 */
public class NotAbsoluteNameException extends IllegalArgumentException {

    /**
     * @param name The invalid name.
     */
    public NotAbsoluteNameException(DnsName name) {
        // Quotes the name in the message, e.g. 'www' is not an absolute name.
        super("'" + name + "' is not an absolute name");
    }
}
