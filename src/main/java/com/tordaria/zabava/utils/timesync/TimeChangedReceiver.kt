/*
 * Starts a server time sync each time a registered broadcast arrives. It first checks that API
 * URLs are stored in preferences. Only if they are does it inject its dependencies from the
 * application component and call the controller; otherwise it logs an error and returns.
 */
package com.tordaria.zabava.utils.timesync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.tordaria.zabava.CoreApplication
import com.tordaria.zabava.utils.CorePreferences

import javax.inject.Inject

import timber.log.Timber

class TimeChangedReceiver : BroadcastReceiver() {

    /**
     * Filled in by appComponent.inject in onReceive, so it is read only after that call.
     */
    @Inject
    lateinit var timeSyncController: TimeSyncController

    override fun onReceive(context: Context, intent: Intent?) {
        Timber.d("${intent?.action} received, need to sync time")
        val applicationContext = context.applicationContext as CoreApplication
        if (!CorePreferences.initialize(applicationContext).apiUrls.isPresent()) {
            Timber.e("Not able to sync time, without urls can't inject needed dependencies")
            return
        }
        applicationContext.appComponent.inject(this)
        timeSyncController.syncTime()
    }
}
