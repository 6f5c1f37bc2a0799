/*
 * Stateless Runnable whose run calls the static SelectorManager.selectLoop.
 */
package io.openinstall.sdk;

class ClearCacheRunner implements Runnable {

    @Override
    public void run() {
        SelectorManager.selectLoop();
    }
}
