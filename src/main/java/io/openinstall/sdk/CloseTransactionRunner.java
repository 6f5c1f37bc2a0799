/*
 * Runnable bound at construction to one NioQueryClient; each run calls that client's shutdown.
 */
package io.openinstall.sdk;

/**
 * Runs {@link NioQueryClient#shutdown()}.
 */
class CloseTransactionRunner implements Runnable {

    final NioQueryClient client;

    CloseTransactionRunner(NioQueryClient base) {
        this.client = base;
    }

    @Override
    public void run() {
        client.shutdown();
    }
}
