package com.tordaria.zabava.push.internal

import io.reactivex.functions.Consumer

import timber.log.Timber

/**
 * Logs a fixed error message; the received value is not logged.
 */
internal object ProductOfferChangedErrorLogger : Consumer<Any> {
    override fun accept(t: Any) {
        Timber.e("Handling product offer changed event failed")
    }
}
