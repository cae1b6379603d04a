/*
 * Forwards player event-logger messages to Timber, joining tag and message without a separator and
 * passing the throwable along for errors.
 */
package com.tordaria.zabava.log

import com.quadenex.viewrightplayer2.eventlogger.Logger

import timber.log.Timber

class TimberLogger : Logger {
    override fun log(tag: String, message: String) {
        Timber.d(tag + message)
    }

    override fun logError(tag: String, message: String, throwable: Throwable) {
        Timber.e(throwable, tag + message)
    }
}
