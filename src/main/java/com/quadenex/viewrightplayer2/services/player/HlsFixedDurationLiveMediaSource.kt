/*
 * Wraps an HlsMediaSource and forwards all calls to it, except that each timeline the HLS source
 * reports is swapped for a FixedDurationTimeline. That timeline is built from startTimeUs and
 * endTimeUs plus fields of the first window and period, and it is reported as coming from this
 * wrapper. The wrapping listener is kept so that release hands the inner source the same listener
 * it was prepared with.
 */
package com.quadenex.viewrightplayer2.services.player

import android.os.Handler
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.Allocator
import java.io.IOException

class HlsFixedDurationLiveMediaSource(private val startTimeUs: Long, private val endTimeUs: Long,
                                      private val hlsMediaSource: HlsMediaSource, private val isDynamic: Boolean) : MediaSource {

    /**
     * Stays null until prepareSource runs, so a release before preparation falls back to the
     * caller's listener.
     */
    private var wrapperListener: MediaSource.SourceInfoRefreshListener? = null

    @Throws(IOException::class)
    override fun maybeThrowSourceInfoRefreshError() {
        hlsMediaSource.maybeThrowSourceInfoRefreshError()
    }

    override fun addEventListener(handler: Handler?, listener: MediaSourceEventListener?) {
        hlsMediaSource.addEventListener(handler, listener)
    }

    override fun removeEventListener(listener: MediaSourceEventListener?) {
        hlsMediaSource.removeEventListener(listener)
    }

    override fun prepareSource(player: ExoPlayer, isTopLevelSource: Boolean, listener: MediaSource.SourceInfoRefreshListener) {
        hlsMediaSource.prepareSource(player, isTopLevelSource, MediaSource.SourceInfoRefreshListener { _, timeline, manifest ->
            val window = Timeline.Window()
            val period = Timeline.Period()
            // Only window 0 and period 0 are read, so the HLS timeline is expected to hold at
            // least one of each.
            timeline.getWindow(0, window, true, 0)
            timeline.getPeriod(0, period, true)
            // Set before the fields are read, so the argument taken from window.isSeekable comes
            // from the isDynamic constructor flag, not from the HLS timeline.
            window.isSeekable = isDynamic
            val newTimeline = FixedDurationTimeline(startTimeUs, endTimeUs,
                    window.presentationStartTimeMs, window.windowStartTimeMs, period.durationUs, window.durationUs,
                    window.positionInFirstPeriodUs, window.defaultPositionUs, window.isSeekable, window.isDynamic)
            // Passing this wrapper as the source makes the player attribute the new timeline to
            // the wrapper rather than to the inner HLS source.
            listener.onSourceInfoRefreshed(this@HlsFixedDurationLiveMediaSource, newTimeline, manifest)
        }.also { wrapperListener = it })
    }

    override fun releasePeriod(period: MediaPeriod?) {
        hlsMediaSource.releasePeriod(period)
    }

    override fun releaseSource(listener: MediaSource.SourceInfoRefreshListener?) {
        // The inner source was prepared with the wrapping listener, not the caller's, so that is
        // the one passed back when it exists.
        hlsMediaSource.releaseSource(wrapperListener ?: listener)
    }

    override fun createPeriod(mediaPeriodId: MediaSource.MediaPeriodId?, allocator: Allocator?): MediaPeriod? {
        return hlsMediaSource.createPeriod(mediaPeriodId, allocator)
    }


}
