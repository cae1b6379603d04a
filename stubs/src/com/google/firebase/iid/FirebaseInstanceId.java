// Stands in for com.google.firebase.iid.FirebaseInstanceId (Firebase instance id, not on Maven Central): no
// Firebase project is reached, so there is never a token.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
