package io.openinstall.sdk;

/**
 * A callback for the outcome of a query.
 */
public interface ResponseCallback {
  /**
   * Called with the received response bytes.
   */
  void onResponse(byte[] result);

  /**
   * Called if the query fails.
   */
  void onError(Throwable t);
}
