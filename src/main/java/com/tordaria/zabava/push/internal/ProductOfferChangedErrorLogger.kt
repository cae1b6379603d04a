package com.tordaria.zabava.push.internal

import io.reactivex.functions.Consumer

import timber.log.Timber

/**
 * Logs a fixed debug message; the received value is not logged.
 */
private object ProductOfferChangedErrorLogger : Consumer<Any> {
    override fun accept(t: Any) {
        Timber.d("Handling product offer changed event failed")
    }
}
