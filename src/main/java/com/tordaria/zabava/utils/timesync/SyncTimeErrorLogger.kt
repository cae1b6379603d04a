/*
 * RxJava error callback for time sync that logs the throwable, so the stored delta keeps its
 * previous value.
 */
package com.tordaria.zabava.utils.timesync

import io.reactivex.functions.Consumer

import timber.log.Timber

object SyncTimeErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "Time sync failed, delta is not updated")
    }
}
