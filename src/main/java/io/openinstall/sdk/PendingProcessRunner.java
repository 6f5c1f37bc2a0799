package io.openinstall.sdk;

/**
 * Registers pending transactions with the selector and sends them.
 */
class PendingProcessRunner implements Runnable {

    final UdpResolver resolver;

    /**
     * UdpResolver adds this as its select task to drain the pending queue.
     */
    PendingProcessRunner(UdpResolver client) {
        this.resolver = client;
    }

    @Override
    public void run() {
        resolver.processSelectedKeys();
    }
}
