package com.tordaria.zabava.push.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.tordaria.zabava.push.internal.PushNotificationManager
import com.tordaria.zabava.utils.CorePreferences
import javax.inject.Inject

/**
 * The injected fields are never read here, and received messages produce no notification from this
 * class.
 */
class MessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var corePreferences: CorePreferences

    override fun onMessageReceived(message: RemoteMessage) {
        // Incoming messages are not handled here
    }
}
