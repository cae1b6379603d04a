/*
 * Receives push-token refreshes and records every token, null included, as the last token. A
 * non-null token goes to the messaging interactor once dependency injection is enabled; until then
 * it is stored in the untreated-token preference. Injection is tried lazily on each refresh until
 * it succeeds, and is not repeated after that.
 */
package com.tordaria.zabava.push.service

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import com.tordaria.zabava.CoreApplication
import com.tordaria.zabava.interactors.fcm.FirebaseCloudMessagingInteractor
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.InjectHelper
import javax.inject.Inject
import timber.log.Timber

class InstanceIdService : FirebaseInstanceIdService() {

    @Inject
    lateinit var firebaseInteractor: FirebaseCloudMessagingInteractor
    private lateinit var corePreferences: CorePreferences
    private var injected = false

    override fun onCreate() {
        super.onCreate()
        corePreferences = CorePreferences.getCorePreferences()
    }

    override fun onTokenRefresh() {
        super.onTokenRefresh()

        val token = FirebaseInstanceId.getInstance().token
        Timber.d("onTokenRefresh $token")
        corePreferences.lastPushToken.value = token

        if (!injected) {
            injected = InjectHelper.isEnabledInPreferences()

            if (injected) {
                (application as CoreApplication).appComponent.inject(this)
            }
        }

        if (token != null) {
            // firebaseInteractor is lateinit and is set only by inject, so it may be read only
            // when injected is true.
            if (injected) {
                firebaseInteractor.onNewToken(token)
            } else {
                corePreferences.untreatedPushToken.value = token
            }
        }
    }
}
