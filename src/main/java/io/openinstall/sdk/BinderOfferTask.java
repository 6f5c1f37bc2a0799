/*
 * Hands a connected service binder to the waiter's queue from a pool thread, where takeBinder
 * polls for it; an interrupt loses that binder.
 */
package io.openinstall.sdk;

import android.os.IBinder;

class BinderOfferTask implements Runnable {
    final IBinder binder;
    final ServiceBinderWaiter connection;

    BinderOfferTask(ServiceBinderWaiter connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public void run() {
        try {
            connection.binderQueue.put(binder);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
