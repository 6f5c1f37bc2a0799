/*
 * Rejection policy for the shared pools that only logs, and only when logging is on. The rejected
 * task never runs and the submitter gets no exception.
 */
package io.openinstall.sdk;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class RejectedTaskHandler implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        if (Logger.enabled) {
            Logger.warn("Task rejected by " + executor.toString());
        }
    }
}
