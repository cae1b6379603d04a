// Stands in for com.firebase.jobdispatcher.GooglePlayDriver (FirebaseJobDispatcher, not on Maven Central).
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs each scheduled job by starting its JobService when the job's window opens (on the main
 * looper). A job scheduled again under a pending tag keeps the pending run.
 */
public final class GooglePlayDriver {
    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";

    private static final Map<String, Job> PENDING = new HashMap<>();
    private static final Map<String, Job> STARTED = new HashMap<>();
    /** The application the pending jobs belong to: a new one is a new process, which has none. */
    private static Context owner;

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    void schedule(final Job job) {
        schedule(context, job, job.trigger.windowStart);
    }

    static void retry(Context context, Job job) {
        schedule(context, job, job.retryStrategy.backoffSeconds(job.retries++));
    }

    private static void schedule(final Context context, final Job job, long delaySeconds) {
        synchronized (PENDING) {
            if (owner != context) {
                owner = context;
                PENDING.clear();
                STARTED.clear();
            }
            if (PENDING.containsKey(job.tag)) {
                return;
            }
            PENDING.put(job.tag, job);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (PENDING) {
                    STARTED.put(job.tag, PENDING.remove(job.tag));
                }
                context.startService(new Intent(context, job.service).putExtra(EXTRA_TAG, job.tag));
            }
        }, delaySeconds * 1000L);
    }

    static Job takeStarted(String tag) {
        synchronized (PENDING) {
            return STARTED.remove(tag);
        }
    }
}
