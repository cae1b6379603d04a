package ru.rt.video.app.networkdata.data

import java.io.Serializable
import java.util.Date

/**
 * A viewing position: timepoint is in seconds (a unix time for channels and programmes, an
 * offset for films), timestamp is when it was saved, deviceId the device that saved it.
 */
data class MediaPositionData(
    var timepoint: Int,
    val timestamp: Date?,
    var isViewed: Boolean,
    val deviceId: Int
) : Serializable {
    val timepointInMillisec: Long
        get() = timepoint * 1000L
}
