// Stands in for com.google.firebase.messaging.FirebaseMessagingService (Firebase messaging, not on Maven Central):
// a service started with a MESSAGING_EVENT intent, as Play services deliver a data message: its string extras are the
// message's data ("google.message_id" and "google.priority" give the id and priority, "high" is 1).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                if (!key.startsWith("google.") && extras.get(key) instanceof String) data.put(key, extras.getString(key));
            }
            int priority = "high".equals(extras.getString("google.priority")) ? RemoteMessage.PRIORITY_HIGH : RemoteMessage.PRIORITY_NORMAL;
            onMessageReceived(new RemoteMessage(extras.getString("google.message_id"), data, priority));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
