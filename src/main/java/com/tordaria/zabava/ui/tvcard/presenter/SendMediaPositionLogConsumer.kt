/*
 * Logs a failed media-position post at debug level; the failure is never shown to the user.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.Consumer
import timber.log.Timber

object SendMediaPositionLogConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.d(it, "error on posting media position")
    }
}
