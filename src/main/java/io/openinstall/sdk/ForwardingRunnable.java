/*
 * Runnable that only calls expireTimedOut on its UdpResolver each time it runs.
 */
package io.openinstall.sdk;

class ForwardingRunnable implements Runnable {

  final UdpResolver target;

  @Override
  public void run() {
    target.expireTimedOut();
  }

  ForwardingRunnable(UdpResolver target) {
    this.target = target;
  }
}
