/*
 * Bundles a local broadcast manager and push notification manager as properties, with no behavior.
 */
package com.tordaria.zabava.push.internal

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ResponseNotificationManager(
    val broadcastManager: LocalBroadcastManager,
    val pushNotificationManager: PushNotificationManager
)
