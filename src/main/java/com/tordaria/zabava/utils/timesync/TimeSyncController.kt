/*
 * Fetches system info from the remote API and stores, in SyncedTime, how far the local clock is
 * from the server clock, along with a time zone. syncTime subscribes through the scheduler helper
 * and keeps no handle to the subscription. On success it overwrites both SyncedTime values. On
 * failure SyncTimeErrorLogger logs the error and the old values stay.
 */
package com.tordaria.zabava.utils.timesync

import android.annotation.SuppressLint

import java.util.TimeZone
import java.util.concurrent.TimeUnit

import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.timesync.SyncedTime

import timber.log.Timber

class TimeSyncController constructor(
    private val iRemoteApi: IRemoteApi,
    private val rxSchedulersAbs: RxSchedulersAbs
) {
    @SuppressLint("CheckResult")
    fun syncTime() {
        iRemoteApi.getSystemInfo()
            .applySchedulers(rxSchedulersAbs)
            .subscribe(
                { systemInfo ->
                    val systemTime = System.currentTimeMillis()
                    val serverTime = systemInfo.timeUtc.time
                    // This is positive when the device clock runs ahead: a local 10,000 ms against
                    // a server 9,000 ms gives 1,000.
                    val timeDelta = systemTime - serverTime
                    Timber.d("Time sync performed, serverTime: $serverTime, localTime: $systemTime (delta $timeDelta)")
                    val serverTimeZone = TimeZone.getDefault()
                    Timber.d("Time zone sync performed, serverTimeZone: $serverTimeZone, localTimeZone: ${TimeZone.getDefault()}")
                    Timber.d("""Deltas updated. Was ${SyncedTime.serverLocalDelta}, ${SyncedTime.serverGmtOffset}; now $timeDelta, $serverTimeZone""")
                    SyncedTime.serverLocalDelta = timeDelta
                    SyncedTime.serverGmtOffset = serverTimeZone
                },
                SyncTimeErrorLogger
            )
    }

    companion object {
        @JvmStatic
        fun formatGmtOffset(rawOffset: Long): String {
            val rawOffSetInHours = TimeUnit.SECONDS.toHours(rawOffset)
            val sign = if (rawOffset < 0L) "-" else "+"
            return "GMT$sign${Math.abs(rawOffSetInHours)}"
        }
    }
}
