package io.openinstall.sdk;

/** An invalid DNS class was passed to a method. */
public class InvalidDnsClassException extends IllegalArgumentException {

  /**
   * @param dclass The invalid value.
   */
  public InvalidDnsClassException(int dclass) {
    // The message carries the rejected value, e.g. "Invalid DNS class: 70000".
    super("Invalid DNS class: " + dclass);
  }
}
