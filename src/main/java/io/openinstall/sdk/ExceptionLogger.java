/*
 * Uncaught-exception handler that only logs the thread name and throwable, and only while logging
 * is enabled.
 */
package io.openinstall.sdk;

class ExceptionLogger implements Thread.UncaughtExceptionHandler {
    final EventReporter owner;
    ExceptionLogger(EventReporter owner) {
        this.owner = owner;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (Logger.enabled) {
            Logger.error("Thread " + thread.getName() + " threw exception", ex);
        }
    }
}
