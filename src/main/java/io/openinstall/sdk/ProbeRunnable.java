/*
 * Reads the network store's ihse value on a worker thread and posts it to InitTask's queue,
 * labelled "aI" and "ihse".
 */
package io.openinstall.sdk;

import java.util.concurrent.LinkedBlockingQueue;

class ProbeRunnable implements Runnable {
    final InitTask owner;
    final LinkedBlockingQueue pool;

    ProbeRunnable(InitTask owner, LinkedBlockingQueue pool) {
        this.owner = owner;
        this.pool = pool;
    }

    @Override
    public void run() {
        String result = owner.getNetworkStore().getIhseValue();
        ClientInfo info = new ClientInfo("aI", "ihse", result);
        pool.offer(info);
    }
}
