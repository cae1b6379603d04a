// Stands in for com.google.android.gms.auth.api.credentials.CredentialRequest (Play services auth, not on Maven
// Central).
package com.google.android.gms.auth.api.credentials;

public class CredentialRequest {

    public static class Builder {

        public Builder setPasswordLoginSupported(boolean supported) {
            return this;
        }

        public CredentialRequest build() {
            return new CredentialRequest();
        }
    }
}
