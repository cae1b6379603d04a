/*
 * Playback callbacks that drive analytics reporting, plus timer cancellation.
 */
package ru.rt.video.app.analytic.helpers

interface MediaPlaybackAnalyticsListener {
    fun onPlaybackStarted()
    fun onPlaybackPaused()
    fun onPlaybackRewound()
    fun onPlaybackStopped()

    fun cancelTimer()
}
