package com.tordaria.zabava.push.internal

import io.reactivex.functions.Consumer

import timber.log.Timber

/**
 * Logs a fixed error message; the received value is not logged.
 */
internal object ProfileDeletedErrorLogger : Consumer<Any> {
    override fun accept(t: Any) {
        Timber.e("Handling profile deleted event failed!")
    }
}
