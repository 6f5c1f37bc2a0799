/*
 * Runs the owner's doRequest on the calling thread, then posts the result to the service handler
 * through a ResultDispatcher. Without a callback, the result is dropped.
 */
package io.openinstall.sdk;

class TimedRunnable implements Runnable {

  final AbstractTask owner;

  @Override
  public void run() {
    SdkResult result = owner.doRequest();
    // 通过service的Handler回调结果
    if (owner.callback != null) {
      owner.service.getHandler().post(new ResultDispatcher(this, result));
    }
  }

  TimedRunnable(AbstractTask owner) {
    this.owner = owner;
  }
}
