/*
 * Request body giving a channel id and the viewed amount of its preview.
 */
package ru.rt.video.app.networkdata.data

data class ChannelPreviewViewedData(
    val channelId: Int,
    val viewed: Int
)
