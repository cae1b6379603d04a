// Stands in for com.google.firebase.iid.FirebaseInstanceIdService (Firebase instance id, not on Maven Central): a
// service that is told of a new token by its INSTANCE_ID_EVENT intent, as Play services start it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
