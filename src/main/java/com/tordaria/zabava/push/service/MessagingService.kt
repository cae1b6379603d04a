package com.tordaria.zabava.push.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.tordaria.zabava.CoreApplication
import com.tordaria.zabava.push.internal.PushNotificationManager
import com.tordaria.zabava.push.qa.QaPushMessage
import com.tordaria.zabava.utils.CorePreferences
import javax.inject.Inject
import ru.rt.video.app.networkdata.data.push.PushMessage

/**
 * Hands each data message on to the PushNotificationManager as a PushMessage: a data value that is a JSON object
 * (display, target, notification, search...) is read as one, the others as strings. The last message is kept for QA.
 */
class MessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var corePreferences: CorePreferences

    override fun onCreate() {
        super.onCreate()
        (application as CoreApplication).appComponent.inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        corePreferences.lastPushMessage.value = QaPushMessage(message.messageId, HashMap(message.data), message.priority)
        val json = JsonObject()
        message.data.forEach { (key, value) ->
            json.add(key, if (value.startsWith("{")) JsonParser().parse(value) else JsonPrimitive(value))
        }
        pushNotificationManager.onEventReceived(gson.fromJson(json, PushMessage::class.java))
    }
}
