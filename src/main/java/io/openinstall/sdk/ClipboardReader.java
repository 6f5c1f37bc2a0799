/*
 * Runs on the sync pool, takes the clipboard data and offers one pair to the queue. For type 2 it
 * offers the secondary value under "pwcf"; otherwise, for type 1, the primary value under "aviw";
 * otherwise "aviw" with null. Type 2 wins when the info has both types.
 */
package io.openinstall.sdk;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

class ClipboardReader implements Runnable {
    final WakeUpTask task;
    final LinkedBlockingQueue queue;

    ClipboardReader(WakeUpTask task, LinkedBlockingQueue queue) {
        this.task = task;
        this.queue = queue;
    }

    @Override
    public void run() {
        InstallInfo info = task.getClipStore().readClipboard(true);
        if (info != null && info.hasType(2)) {
            queue.offer(Pair.create("pwcf", info.getSecondaryValue()));
        } else if (info != null && info.hasType(1)) {
            queue.offer(Pair.create("aviw", info.getPrimaryValue()));
        } else {
            queue.offer(Pair.create("aviw", null));
        }
    }
}
