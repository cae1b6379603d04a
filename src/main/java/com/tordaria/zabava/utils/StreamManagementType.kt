package com.tordaria.zabava.utils

import androidx.annotation.StringRes
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.tv1503.R

/**
 * How far a channel's stream may be managed: a blocked channel, or one without OTT DVR, plays live
 * only, without pause or rewind.
 */
object StreamManagementType {

    /**
     * The message for a pause or rewind asked on a live-only stream; null when the stream allows
     * them.
     */
    @Suppress("UNUSED_PARAMETER")
    @StringRes
    fun getOttDvrWarningRes(channel: Channel, epg: Epg?): Int? = when {
        channel.isBlocked -> R.string.stream_management_blocked
        !channel.isOttDvr -> R.string.stream_management_no_ott_dvr
        else -> null
    }
}
