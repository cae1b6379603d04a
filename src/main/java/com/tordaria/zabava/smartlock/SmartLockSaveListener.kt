/*
 * Handles the result of saving a credential. Success is only logged, a resolvable failure opens
 * the Play services resolution UI, and any other failure is logged as an error. No subject on the
 * manager is notified.
 */
package com.tordaria.zabava.smartlock

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

class SmartLockSaveListener(private val manager: SmartLockManager) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            Timber.d("save: successful")
            return;
        }

        Timber.d("save: failed ${task.exception}")
        val exception = task.exception
        if (exception is ResolvableApiException) {
            // 6 is the request code of the save resolution
            manager.startResolution(exception, 6)
            return
        }
        Timber.e(exception, "save failed")

    }
}
