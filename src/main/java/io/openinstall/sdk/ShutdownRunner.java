/*
 * Runnable bound to one UdpResolver that calls its failAll; the UdpResolver constructor adds it as
 * the shutdown task.
 */
package io.openinstall.sdk;

/**
 * Invokes {@link UdpResolver#failAll()}.
 */
class ShutdownRunner implements Runnable {

    final UdpResolver resolver;

    @Override
    public void run() {
        resolver.failAll();
    }

    ShutdownRunner(UdpResolver client) {
        this.resolver = client;
    }
}
