package ru.rt.video.app.utils.timesync

import java.util.TimeZone

/**
 * The server's clock, kept as the offset of the local clock from it; TimeSyncController sets it.
 */
object SyncedTime {
    /**
     * Local time minus server time, in milliseconds: positive when the local clock is ahead.
     */
    @JvmStatic
    var serverLocalDelta: Long = 0L

    @JvmStatic
    var serverGmtOffset: TimeZone = TimeZone.getDefault()

    /**
     * The server's current time in milliseconds.
     */
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis() - serverLocalDelta

    @JvmStatic
    fun getTimeZone(): TimeZone = serverGmtOffset

    // the other names callers use for currentTimeMillis and getTimeZone
    fun now() = currentTimeMillis()

    fun getCurrentTime() = currentTimeMillis()

    fun getCurrentTimeMillis() = currentTimeMillis()

    fun currentTimeInMillis() = currentTimeMillis()

    fun getServerTimeMillis() = currentTimeMillis()

    fun getSyncedTime() = currentTimeMillis()

    fun timeZone() = getTimeZone()
}
