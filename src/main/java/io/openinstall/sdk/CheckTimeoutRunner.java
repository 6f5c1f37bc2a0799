/*
 * Runnable bound to one NioQueryClient that calls its expireTimedOutQueries on every run.
 */
package io.openinstall.sdk;

/**
 * Runs {@link NioQueryClient#expireTimedOutQueries()}.
 */
class CheckTimeoutRunner implements Runnable {

    final NioQueryClient client;

    CheckTimeoutRunner(NioQueryClient base) {
        this.client = base;
    }

    @Override
    public void run() {
        client.expireTimedOutQueries();
    }
}
