/*
 * Holds one playback event's data: mutable offset, format and status fields are overwritten before
 * each analytics send.
 */
package ru.rt.video.app.analytic.events

data class VodContentEvent(
        val label: String,
        val vodId: Int,
        val contentType: AnalyticVodContentTypes,
        var offset: Long = 0,
        var videoFormat: AnalyticVodVideoFormats?,
        val mainGenre: Pair<Int, String>?,
        val season: Int?,
        val episode: Int?,
        var status: AnalyticVodWatchingStatus? = null
)
