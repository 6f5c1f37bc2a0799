/*
 * Waits for a bound service's binder: onServiceConnected passes it to a small pool that queues it,
 * and takeBinder waits up to five seconds. takeBinder works once per instance; a second call
 * throws IllegalStateException, even if the first timed out.
 */
package io.openinstall.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ServiceBinderWaiter implements ServiceConnection {
    /**
     * With at most three threads and ten queued tasks, further binder offers are dropped silently
     * by the discard policy.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0, 3, 60L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(10),
            new ThreadPoolExecutor.DiscardPolicy());
    boolean consumed = false;
    final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();

    public IBinder takeBinder() throws InterruptedException {
        if (consumed) {
            throw new IllegalStateException();
        }
        consumed = true;
        // Returns null if no binder arrived within five seconds.
        return binderQueue.poll(5, TimeUnit.SECONDS);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        executor.execute(new BinderOfferTask(this, iBinder));
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
}
