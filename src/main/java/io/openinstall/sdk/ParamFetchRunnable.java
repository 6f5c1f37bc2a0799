package io.openinstall.sdk;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Fetches one data item on a worker thread and posts the result to InitTask's wait queue. Each run
 * adds exactly one entry, which the waiting count needs.
 */
class ParamFetchRunnable implements Runnable {
    final InitTask owner;
    final LinkedBlockingQueue pool;
    final DataItem item;

    ParamFetchRunnable(InitTask owner, LinkedBlockingQueue pool, DataItem item) {
        this.owner = owner;
        this.pool = pool;
        this.item = item;
    }

    @Override
    public void run() {
        pool.offer(item.toClientInfo());
    }
}
