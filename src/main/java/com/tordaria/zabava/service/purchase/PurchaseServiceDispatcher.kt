/*
 * Schedules one purchase-sync run of PurchaseSyncService through the job dispatcher. The run
 * starts as soon as any network is available, is dropped on reboot, and is retried with
 * exponential backoff when the service asks for a retry.
 */
package com.tordaria.zabava.service.purchase

import android.content.Context
import com.firebase.jobdispatcher.Constraint
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.Lifetime
import com.firebase.jobdispatcher.RetryStrategy
import com.firebase.jobdispatcher.Trigger

class PurchaseServiceDispatcher(private val context: Context) {

    fun scheduleSync() {
        val dispatcher = FirebaseJobDispatcher(GooglePlayDriver(context))

        val job = dispatcher.newJobBuilder()
            .setService(PurchaseSyncService::class.java)
            .setRecurring(false)
            .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
            .setTrigger(Trigger.executionWindow(0, 0))
            .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
            .setTag(PurchaseSyncService::class.java.name)
            .setConstraints(Constraint.ON_ANY_NETWORK)
            .build()

        // mustSchedule throws instead of returning a status when scheduling fails.
        dispatcher.mustSchedule(job)
    }

}
