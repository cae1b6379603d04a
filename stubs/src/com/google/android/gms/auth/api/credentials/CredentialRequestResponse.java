// Stands in for com.google.android.gms.auth.api.credentials.CredentialRequestResponse (Play services auth, not on
// Maven Central). The stand-in client never answers a request with one.
package com.google.android.gms.auth.api.credentials;

public class CredentialRequestResponse {
    private final Credential credential;

    CredentialRequestResponse(Credential credential) {
        this.credential = credential;
    }

    public Credential getCredential() {
        return credential;
    }
}
