package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * How many seconds of free preview of a channel are left.
 */
data class ChannelPreviewDuration(
    val channelId: Int,
    val left: Int
) : Serializable
