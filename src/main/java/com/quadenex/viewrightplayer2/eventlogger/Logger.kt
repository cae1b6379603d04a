package com.quadenex.viewrightplayer2.eventlogger

/**
 * Where VmxService writes its log lines and errors.
 */
interface Logger {
    fun log(tag: String, message: String)

    fun logError(tag: String, message: String, throwable: Throwable)
}
