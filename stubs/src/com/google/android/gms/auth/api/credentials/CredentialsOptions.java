// Stands in for com.google.android.gms.auth.api.credentials.CredentialsOptions (Play services auth, not on Maven
// Central).
package com.google.android.gms.auth.api.credentials;

public class CredentialsOptions {

    public static class Builder {

        public Builder forceEnableSaveDialog() {
            return this;
        }

        public CredentialsOptions build() {
            return new CredentialsOptions();
        }
    }
}
