/*
 * Stateless Runnable that calls SelectorManager.shutdown with true on each run.
 */
package io.openinstall.sdk;

class ForceFlushRunner implements Runnable {

    @Override
    public void run() {
        SelectorManager.shutdown(true);
    }
}
