// Stands in for com.firebase.jobdispatcher.JobParameters (FirebaseJobDispatcher, not on Maven Central).
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getTag();
}
