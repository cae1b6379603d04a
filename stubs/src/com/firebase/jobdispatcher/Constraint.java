// Stands in for com.firebase.jobdispatcher.Constraint (FirebaseJobDispatcher, not on Maven Central).
package com.firebase.jobdispatcher;

public final class Constraint {
    public static final int ON_ANY_NETWORK = 2;

    private Constraint() {
    }
}
