// Stands in for com.google.android.gms.auth.api.credentials.CredentialsClient (Play services auth, not on Maven
// Central): a device without a Google account. Nothing is saved, so a request finds no credential and a save
// fails; deleting and disabling auto sign-in succeed, having nothing to change.
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

public class CredentialsClient {

    CredentialsClient() {
    }

    public Task<CredentialRequestResponse> request(CredentialRequest request) {
        return Task.forException(new ApiException(CommonStatusCodes.SIGN_IN_REQUIRED));
    }

    public Task<Void> save(Credential credential) {
        return Task.forException(new ApiException(CommonStatusCodes.API_NOT_CONNECTED));
    }

    public Task<Void> delete(Credential credential) {
        return Task.forResult(null);
    }

    public Task<Void> disableAutoSignIn() {
        return Task.forResult(null);
    }
}
