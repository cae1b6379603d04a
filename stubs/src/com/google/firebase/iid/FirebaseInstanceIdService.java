// Stands in for com.google.firebase.iid.FirebaseInstanceIdService (Firebase instance id, not on Maven Central): a
// service that nothing ever tells of a new token.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
