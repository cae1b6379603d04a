/*
 * Shared completion listener that only logs whether a disable-auto-sign-in task succeeded.
 */
package com.tordaria.zabava.smartlock

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

val SmartLockDisableAutoSignInListener = OnCompleteListener<Void> { task ->
    Timber.d("disableAutoSignIn isSuccessful = ${task.isSuccessful}")
}
