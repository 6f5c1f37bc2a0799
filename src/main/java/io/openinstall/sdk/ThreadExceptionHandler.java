/*
 * Installed on each pool thread; logs the thread name and throwable when logging is on. The thread
 * still ends after the exception.
 */
package io.openinstall.sdk;

class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
    final PoolThreadFactory owner;

    ThreadExceptionHandler(PoolThreadFactory owner) {
        this.owner = owner;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (Logger.enabled) {
            Logger.error("Thread " + t.getName() + " threw exception", e);
        }
    }
}
