/*
 * Sends each log line to Log.d and each error, with its throwable, to Log.e under the caller's
 * tag.
 */
package com.quadenex.viewrightplayer2.eventlogger

import android.util.Log

/**
 * Writes to logcat.
 */
class DefaultEventLogger : Logger {
    override fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun logError(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}
