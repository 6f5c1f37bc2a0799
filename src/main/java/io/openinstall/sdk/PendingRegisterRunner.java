/*
 * Runnable bound at construction to one NioQueryClient that calls its processSelectedKeys on every
 * run.
 */
package io.openinstall.sdk;

/**
 * Runs {@link NioQueryClient#processSelectedKeys()}.
 */
class PendingRegisterRunner implements Runnable {

    final NioQueryClient client;

    PendingRegisterRunner(NioQueryClient base) {
        this.client = base;
    }

    @Override
    public void run() {
        client.processSelectedKeys();
    }
}
