// Stands in for com.firebase.jobdispatcher.FirebaseJobDispatcher (not on Maven Central).
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /**
     * Unlike the library's, this never throws ScheduleFailedException.
     */
    public void mustSchedule(Job job) {
        driver.schedule(job);
    }

    public static final class ScheduleFailedException extends RuntimeException {
    }
}
