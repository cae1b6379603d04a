// Stands in for com.firebase.jobdispatcher.Trigger (FirebaseJobDispatcher, not on Maven Central).
package com.firebase.jobdispatcher;

/**
 * When a job may run: between windowStart and windowEnd seconds after it is scheduled.
 */
public final class Trigger {
    final int windowStart;
    final int windowEnd;

    private Trigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    public static Trigger executionWindow(int windowStart, int windowEnd) {
        return new Trigger(windowStart, windowEnd);
    }
}
