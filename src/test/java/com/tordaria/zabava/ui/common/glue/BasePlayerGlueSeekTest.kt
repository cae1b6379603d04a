/*
 * Drives BasePlayerGlue's fast-forward without a screen. Glue fills in the abstract media methods
 * and builds its controls row at construction, and Media hands the player a 200 s timeline as soon
 * as it is prepared, so positions have an end to stop at. glueAt prepares that media and seeks,
 * and pressFastForward clicks the row's fast-forward action the given number of times. runSeekStep
 * then runs one queued main-looper task, which the tests treat as one seek step, and the checks
 * read the glue's speed id and position around it.
 */
package com.tordaria.zabava.ui.common.glue

import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DisablePlaybackControlsRow
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.SinglePeriodTimeline
import com.google.android.exoplayer2.upstream.Allocator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * Fast-forward on the player glue: each press raises the speed, and each seek step moves the
 * position by that speed's step, until the end is near.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasePlayerGlueSeekTest {

    private class Glue : BasePlayerGlue(RuntimeEnvironment.getApplication(), PlaybackSupportFragment()) {
        override fun getContentUri(): Uri = Uri.EMPTY
        override fun hasMedia() = true
        override fun getMediaTitle(): CharSequence = ""
        override fun getMediaSubtitle(): CharSequence = ""

        /**
         * Finds the fast-forward action among the primary actions; first throws if the row holds
         * none.
         */
        fun fastForward() = (controlsRow.primaryActionsAdapter as ArrayObjectAdapter).let { adapter ->
            (0 until adapter.size()).map { adapter[it] }.first { it is DisablePlaybackControlsRow.FastForwardAction } as Action
        }

        /**
         * Runs during construction so the controls row and its adapter exist before fastForward
         * looks them up.
         */
        init {
            onCreateControlsRowAndPresenter()
        }
    }

    /** A prepared media of the given length, so the player has a duration. */
    private class Media(private val durationMs: Long) : MediaSource {
        override fun addEventListener(handler: Handler, eventListener: MediaSourceEventListener) {}
        override fun removeEventListener(eventListener: MediaSourceEventListener) {}
        /**
         * Reports the timeline at once, inside prepare: 200_000 ms becomes 200_000_000 µs,
         * seekable and not dynamic.
         */
        override fun prepareSource(player: ExoPlayer, isTopLevelSource: Boolean, listener: MediaSource.SourceInfoRefreshListener) =
                listener.onSourceInfoRefreshed(this, SinglePeriodTimeline(TimeUnit.MILLISECONDS.toMicros(durationMs), true, false), null)
        override fun maybeThrowSourceInfoRefreshError() {}
        override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator): MediaPeriod = throw UnsupportedOperationException()
        override fun releasePeriod(mediaPeriod: MediaPeriod) {}
        override fun releaseSource(listener: MediaSource.SourceInfoRefreshListener) {}
    }

    private fun glueAt(positionMs: Long): Glue = Glue().apply {
        player.prepare(Media(200_000), true, true)
        player.seekTo(positionMs)
    }

    private fun pressFastForward(glue: Glue, times: Int) = repeat(times) { glue.onActionClicked(glue.fastForward()) }

    private fun runSeekStep() = shadowOf(Looper.getMainLooper()).runOneTask()

    @Test
    fun thirdFastForwardPressSeeksThirtySecondsAStep() {
        val glue = glueAt(100_000)
        pressFastForward(glue, 3)
        assertEquals(12, glue.currentSpeedId)

        // One step at the third press's speed: 100_000 + 30_000 = 130_000 ms, and the speed id
        // stays unchanged.
        runSeekStep()

        assertEquals(130_000, glue.currentPosition)
        assertEquals(12, glue.currentSpeedId)
    }

    @Test
    fun fastForwardNearTheEndStopsAtTheEndAndPlaysOn() {
        val glue = glueAt(180_000)
        pressFastForward(glue, 3)

        // 180_000 + 30_000 would pass the 200_000 ms end, so the position stops at 200_000 and the
        // speed id drops to 1.
        runSeekStep()

        assertEquals(200_000, glue.currentPosition)
        assertEquals(1, glue.currentSpeedId)
    }
}
