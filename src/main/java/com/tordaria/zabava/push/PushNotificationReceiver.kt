/*
 * Forwards each non-null broadcast intent to the injected PopupFactory; null intents are dropped
 * and context goes unused.
 */
package com.tordaria.zabava.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PushNotificationReceiver(
        private val popupFactory: PopupFactory,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let { popupFactory.showPopup(it) }
    }
}
