/*
 * Names threads "pool-ot-1", "pool-ot-2" and so on, and gives each one a handler that logs
 * uncaught exceptions. ThreadPools shares one instance across both pools, so the numbering runs
 * across them.
 */
package io.openinstall.sdk;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class PoolThreadFactory implements ThreadFactory {
    /**
     * Atomic, so threads created at the same time still get distinct numbers.
     */
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "pool-ot-" + threadCounter.getAndIncrement());
        t.setUncaughtExceptionHandler(new ThreadExceptionHandler(this));
        return t;
    }
}
