/*
 * A delay token with a fixed deadline, measured on the monotonic elapsed-realtime clock, that
 * reports its remaining delay and orders itself by deadline. Two factories make an immediate
 * one-shot token or an 800 ms repeating one.
 */
package io.openinstall.sdk;

import android.os.SystemClock;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class DelayedTask implements Delayed {
    public static DelayedTask immediate() {
        return new DelayedTask(0, false);
    }

    public static DelayedTask delayed() {
        return new DelayedTask(800, true);
    }

    private final long deadlineMillis;
    private final boolean repeating;

    private DelayedTask(long delayMillis, boolean repeating) {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // deadline is unaffected when the user changes the time.
        this.deadlineMillis = SystemClock.elapsedRealtime() + delayMillis;
        this.repeating = repeating;
    }

    @Override
    public int compareTo(Delayed obj) {
        return compareDelayed(obj);
    }

    @Override
    public long getDelay(TimeUnit unit) {
        // Turns negative once the deadline has passed, which is how a Delayed reports that it is
        // due.
        return unit.convert(deadlineMillis - SystemClock.elapsedRealtime(), TimeUnit.MILLISECONDS);
    }

    public int compareDelayed(Delayed object) {
        // Comparing with any Delayed that is not a DelayedTask throws ClassCastException.
        DelayedTask delayedTask = (DelayedTask) object;
        return compareDeadline(delayedTask);
    }

    public boolean isRepeating() {
        return repeating;
    }

    public int compareDeadline(DelayedTask delayedTask) {
        if (deadlineMillis < delayedTask.deadlineMillis) {
            return -1;
        }
        if (deadlineMillis > delayedTask.deadlineMillis) {
            return 1;
        }
        return 0;
    }
}
