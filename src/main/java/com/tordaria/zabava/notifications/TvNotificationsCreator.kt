/*
 * Makes tapped push notifications open the splash activity through the class it returns.
 */
package com.tordaria.zabava.notifications

import com.tordaria.zabava.push.PushNotificationCreator
import com.tordaria.zabava.ui.splash.SplashActivity

class TvNotificationsCreator: PushNotificationCreator {
    override fun getNotificationClass(): Class<*> {
        return SplashActivity::class.java
    }
}
