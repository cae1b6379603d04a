// Stands in for com.firebase.jobdispatcher.JobService (FirebaseJobDispatcher, not on Maven Central).
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

/**
 * A Service that GooglePlayDriver starts for each job run. onStartJob returns true while the work
 * goes on in the background, and the work then ends with jobFinished. The service stops when no
 * job of it is running.
 */
public abstract class JobService extends Service {
    private final Set<Job> running = new HashSet<>();

    public abstract boolean onStartJob(JobParameters job);

    /**
     * Called for each running job when the service is destroyed; true asks for the job to run again.
     */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Job job = intent == null ? null : GooglePlayDriver.takeStarted(intent.getStringExtra(GooglePlayDriver.EXTRA_TAG));
        if (job != null) {
            running.add(job);
            if (!onStartJob(job)) {
                jobFinished(job, false);
            }
        } else if (running.isEmpty()) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        if (!running.remove(job)) {
            return;
        }
        if (needsReschedule) {
            GooglePlayDriver.retry(getApplicationContext(), (Job) job);
        }
        if (running.isEmpty()) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        for (Job job : running.toArray(new Job[0])) {
            if (onStopJob(job)) {
                GooglePlayDriver.retry(getApplicationContext(), job);
            }
        }
        running.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
