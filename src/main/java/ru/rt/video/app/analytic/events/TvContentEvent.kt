/*
 * Holds the data of one TV viewing session; offset and status are mutable and nullable, so they
 * can be set after creation.
 */
package ru.rt.video.app.analytic.events

data class TvContentEvent(
        val label: String,
        val watchingType: AnalyticTvWatchingType,
        val start: Long,
        var offset: Long? = null,
        val contentId: Int,
        val channelId: Int,
        val tvChannelName: String,
        val contentGenre: String?,
        var status: AnalyticVodWatchingStatus? = null
)
