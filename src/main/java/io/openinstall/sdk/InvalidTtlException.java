package io.openinstall.sdk;

/** An invalid TTL was passed to a method. */
public class InvalidTtlException extends IllegalArgumentException {

  /**
   * @param ttl The invalid value.
   */
  public InvalidTtlException(long ttl) {
    // The TTL is a long, so out-of-range values reach the message unchanged.
    super("Invalid DNS TTL: " + ttl);
  }
}
