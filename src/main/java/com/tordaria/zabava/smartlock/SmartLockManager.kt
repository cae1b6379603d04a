/*
 * Wraps the Play services credentials client for one activity to request, save and delete saved
 * logins. Results arrive asynchronously: SmartLockRequestListener emits a found credential on
 * credentialSubject, then true on successSubject. When user interaction is needed, both listeners
 * call startResolution, which reports back to the activity under request code 5 or 6.
 */
package com.tordaria.zabava.smartlock

import android.content.IntentSender
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class SmartLockManager(private val activity: FragmentActivity) {

    val credentialsClient: CredentialsClient =
        Credentials.getClient(activity, CredentialsOptions.Builder().forceEnableSaveDialog().build())

    /**
     * A PublishSubject replays nothing, so subscribe before calling request or the emitted
     * credential is missed.
     */
    val credentialSubject = PublishSubject.create<CredentialData>()!!
    val accountSubject = PublishSubject.create<String>()!!
    val successSubject = PublishSubject.create<Boolean>()!!

    fun deleteAccount(account: String) {
        Timber.d("delete $account")

        // An empty id is skipped with only a log line, and no delete call is made.
        if (account.isEmpty()) {
            Timber.e("Delete account failed because account is empty. Account = $account")
            return
        }

        // A failed delete is only logged, and no subject is told of either outcome.
        credentialsClient.delete(Credential.Builder(account).build()).addOnCompleteListener(OnCompleteListener {
            if (!it.isSuccessful) {
                Timber.e(it.exception, "delete() failed")
            }
        })
    }

    /**
     * Asks for a saved credential; SmartLockRequestListener passes it on.
     */
    fun request() {
        credentialsClient.request(CredentialRequest.Builder().setPasswordLoginSupported(true).build())
            .addOnCompleteListener(SmartLockRequestListener(this))
    }

    fun save(login: String, password: String) {
        credentialsClient.save(Credential.Builder(login).setPassword(password).build())
            .addOnCompleteListener(SmartLockSaveListener(this))
    }

    internal fun startResolution(e: ResolvableApiException, type: Int) {
        try {
            e.startResolutionForResult(activity, type)
        } catch (s: IntentSender.SendIntentException) {
            Timber.e(s, "startResolution failed")
        }
    }

    companion object
}
