// Stands in for com.google.firebase.iid.FirebaseInstanceId (Firebase instance id, not on Maven Central): no
// Firebase project is reached; the token is one made here once per process, as a device's instance id gives one.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = "fcm-" + UUID.randomUUID();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
