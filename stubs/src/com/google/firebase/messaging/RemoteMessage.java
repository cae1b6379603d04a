// Stands in for com.google.firebase.messaging.RemoteMessage (Firebase messaging, not on Maven Central).
package com.google.firebase.messaging;

public class RemoteMessage {
}
