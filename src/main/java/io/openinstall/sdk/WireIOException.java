/*
 * Message-less DnsProtocolException subtype, caught by DnsProtocolException or IOException
 * handlers.
 */
package io.openinstall.sdk;

public class WireIOException extends DnsProtocolException {}
