// Stands in for com.google.android.gms.auth.api.credentials.Credentials (Play services auth, not on Maven Central).
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;

public class Credentials {

    public static CredentialsClient getClient(Activity activity, CredentialsOptions options) {
        return new CredentialsClient();
    }
}
