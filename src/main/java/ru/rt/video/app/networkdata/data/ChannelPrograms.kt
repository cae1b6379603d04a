package ru.rt.video.app.networkdata.data

/**
 * The programmes of one channel in an EPG answer.
 */
data class ChannelPrograms(
    val channelId: Int,
    val channelPrograms: List<Epg>
)
