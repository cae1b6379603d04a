// Stands in for com.firebase.jobdispatcher.RetryStrategy (FirebaseJobDispatcher, not on Maven Central).
package com.firebase.jobdispatcher;

/**
 * The delay before a job that asked to be rescheduled runs again: the initial backoff, doubled on
 * each further retry, up to the maximum.
 */
public final class RetryStrategy {
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(30, 3600);

    private final int initialBackoffSeconds;
    private final int maximumBackoffSeconds;

    private RetryStrategy(int initialBackoffSeconds, int maximumBackoffSeconds) {
        this.initialBackoffSeconds = initialBackoffSeconds;
        this.maximumBackoffSeconds = maximumBackoffSeconds;
    }

    long backoffSeconds(int retry) {
        return Math.min((long) initialBackoffSeconds << Math.min(retry, 20), maximumBackoffSeconds);
    }
}
