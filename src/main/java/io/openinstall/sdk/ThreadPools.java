/*
 * Two static pools, sync and work, that share one thread factory and one logging rejection
 * handler. AbstractTask.execute queues on the sync pool, and TimedTask submits its timed body to
 * the work pool and waits on it.
 */
package io.openinstall.sdk;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    private static final ThreadFactory threadFactory = new PoolThreadFactory();
    private static final RejectedExecutionHandler rejectHandler = new RejectedTaskHandler();

    /**
     * Five core threads, up to ten in total, and a queue of 30. Extra threads start only once 30
     * tasks are waiting. With ten threads busy and 30 queued, a new task is rejected and dropped.
     */
    private static final ThreadPoolExecutor syncExecutor = new ThreadPoolExecutor(
            5, 10, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(30),
            threadFactory, rejectHandler);

    private static final ThreadPoolExecutor workExecutor = new ThreadPoolExecutor(
            3, 10, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(30),
            threadFactory, rejectHandler);

    static {
        // Lets even core threads exit after 10 idle seconds, so an idle pool holds no threads.
        syncExecutor.allowCoreThreadTimeOut(true);
        workExecutor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolExecutor getWorkExecutor() {
        return workExecutor;
    }

    public static ThreadPoolExecutor getSyncExecutor() {
        return syncExecutor;
    }
}
