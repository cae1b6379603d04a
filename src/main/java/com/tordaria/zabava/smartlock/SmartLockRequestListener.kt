/*
 * Handles the result of a credential request. A found credential is emitted as CredentialData,
 * followed by true on the success subject. On failure, a resolvable error other than
 * SIGN_IN_REQUIRED opens the Play services resolution UI; every other failure is only logged, and
 * no subject emits anything.
 */
package com.tordaria.zabava.smartlock

import com.google.android.gms.auth.api.credentials.CredentialRequestResponse
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

class SmartLockRequestListener(
    private val manager: SmartLockManager
) : OnCompleteListener<CredentialRequestResponse> {
    override fun onComplete(task: Task<CredentialRequestResponse>) {
        if (task.isSuccessful) {
            val credential = task.result.credential
            manager.credentialSubject.onNext(
                CredentialData(
                    credential.id,
                    credential.password,
                    credential.accountType
                )
            )
            manager.successSubject.onNext(true)
            return
        }

        val exception = task.exception
        if (exception is ResolvableApiException) {
            // SIGN_IN_REQUIRED falls through to the log below without showing any UI.
            if (exception.statusCode != CommonStatusCodes.SIGN_IN_REQUIRED) {
                // 5 is the request code of the credential picker resolution
                manager.startResolution(exception, 5)
                return
            }
        }
        Timber.e(exception, "request() failed")
    }
}
