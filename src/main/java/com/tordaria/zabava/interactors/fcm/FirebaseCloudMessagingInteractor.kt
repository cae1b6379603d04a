/*
 * Uploads the stored Firebase push token when notifications are allowed. A new token is first
 * saved as untreated, then sendPushToken tries to upload it. Only a successful response clears
 * that pending token and resets isOldToken, so a failed or skipped upload keeps it for the next
 * attempt.
 */
package com.tordaria.zabava.interactors.fcm

import com.tordaria.zabava.utils.CorePreferences
import io.reactivex.schedulers.Schedulers
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.PushToken
import timber.log.Timber

class FirebaseCloudMessagingInteractor(
    private val api: IRemoteApi,
    private val corePreferences: CorePreferences
) {

    private fun isPushAllowed(): Boolean = corePreferences.notificationsAllowed.value

    fun sendPushToken() {
        if (corePreferences.untreatedPushToken.isPresent() && isPushAllowed()) {
            val token = corePreferences.untreatedPushToken.value!!
            // The upload runs on the io scheduler and sendPushToken returns at once. An
            // unsuccessful response is filtered out, so the token is neither cleared nor logged as
            // refreshed.
            api.pushFirebaseToken(PushToken(token)).
                subscribeOn(Schedulers.io())
                .filter { t -> t.isSuccessful }
                .subscribe(
                    {
                        corePreferences.untreatedPushToken.clear()
                        corePreferences.isOldToken.value = false
                        Timber.d("Push token refreshed: $token")
                    },
                    { e ->
                        Timber.e(e, "push token error ")
                    }
                )
        } else {
            Timber.d("send push token skipped")
        }
    }

    fun onNewToken(newToken: String) {
        corePreferences.untreatedPushToken.value = newToken
        sendPushToken()
    }

}
