/*
 * Delayed check that AppVisibilityMonitor posts on pause. If no resume has cleared paused since
 * then, it marks the app as background and calls onBackgroundAction once.
 */
package io.openinstall.sdk;

class ForegroundCheckRunner implements Runnable {
    final AppVisibilityMonitor monitor;
    ForegroundCheckRunner(AppVisibilityMonitor monitor) {
        this.monitor = monitor;
    }
    @Override
    public void run() {
        if (monitor.foreground && monitor.paused) {
            monitor.foreground = false;
            monitor.onBackgroundAction();
        }
    }
}
