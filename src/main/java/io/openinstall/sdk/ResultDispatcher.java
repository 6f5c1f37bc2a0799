/*
 * Delivers a finished SdkResult to the owning task's callback when posted to the service handler.
 */
package io.openinstall.sdk;

class ResultDispatcher implements Runnable {

  final TimedRunnable parent;
  final SdkResult result;

  @Override
  public void run() {
    parent.owner.callback.onResult(result);
  }

  ResultDispatcher(TimedRunnable parent, SdkResult result) {
    this.parent = parent;
    this.result = result;
  }
}
