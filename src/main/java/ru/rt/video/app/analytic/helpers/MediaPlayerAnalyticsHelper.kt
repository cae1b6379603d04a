/*
 * Turns player callbacks into VOD analytics events sent through `AnalyticManager`. `startSession`
 * must run first: it builds one mutable `VodContentEvent` and stores the offset provider, and
 * every callback does nothing until both exist. Start, pause, rewind and stop events reuse that
 * same event object, setting a fresh offset before each send. `lastAction` keeps start and stop
 * events alternating, and a start also launches a once-a-minute status report. `onPlaybackStopped`
 * ends the session and clears all of this state.
 */
package ru.rt.video.app.analytic.helpers

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import ru.rt.video.app.analytic.AnalyticManager
import ru.rt.video.app.analytic.events.AnalyticActions
import ru.rt.video.app.analytic.events.AnalyticVodContentTypes
import ru.rt.video.app.analytic.events.AnalyticVodVideoFormats
import ru.rt.video.app.analytic.events.AnalyticVodWatchingStatus
import ru.rt.video.app.analytic.events.VodContentEvent
import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.utils.rx.RxSchedulersAbs

class MediaPlayerAnalyticsHelper(
        private val analyticManager : AnalyticManager,
        private val rxSchedulersAbs: RxSchedulersAbs
) : MediaPlaybackAnalyticsListener {
    private var currentEvent : VodContentEvent? = null
    /**
     * Both values are set together in `startSession` and nulled together in `onPlaybackStopped`.
     */
    private val hasActiveSession : Boolean
        get() = currentEvent != null && offsetProvider != null

    /**
     * Kept apart from the event because stop and status sends null the event's format; only a
     * start puts it back from here.
     */
    private var videoFormat : AnalyticVodVideoFormats? = null
    /**
     * A stop is sent only after a start, and a start is not sent twice in a row.
     */
    private var lastAction : AnalyticActions? = null
    private var offsetProvider : MediaPlaybackOffsetProvider? = null
    private val disposables = CompositeDisposable()

    /**
     * Read by the minute timer. Callbacks change it even when they send no event.
     */
    private var watchingStatus = AnalyticVodWatchingStatus.PAUSE
    var enabled = false

    fun startSession(
        mediaPlaybackOffsetProvider : MediaPlaybackOffsetProvider,
        mediaItemFullInfo : MediaItemFullInfo,
        contentAsset: Asset,
        isTrailer : Boolean = false,
        season : Int
    ) {
        videoFormat = toVideoFormat(contentAsset)
        this.offsetProvider = mediaPlaybackOffsetProvider
        // Clears the previous session's action, so the first start of this session is always
        // reported.
        lastAction = null

        currentEvent = VodContentEvent(
            label = mediaItemFullInfo.name,
            vodId = mediaItemFullInfo.id,
            contentType = mediaItemFullInfo.resolveContentType(isTrailer),
            offset = 0,
            videoFormat = videoFormat,
            mainGenre = createMainGenre(mediaItemFullInfo),
            season = season,
            episode = mediaItemFullInfo.createEpisode().orderNumber
        )

    }

    // Reports the current watching status once a minute while a session is active
    private fun startMinuteTimer() {
        // Keeps at most one interval running. Each start restarts it, so the first tick comes one
        // minute after the latest start.
        disposables.clear()

        disposables.add(Observable
            .interval(1L, TimeUnit.MINUTES, rxSchedulersAbs.timerScheduler())
            .subscribe {
                // Local copies let Kotlin smart-cast the mutable fields before use.
                val event = currentEvent
                val provider = offsetProvider
                if (event != null && provider != null) {
                    event.also {
                        it.offset = provider.getPlaybackOffset()
                        it.status = watchingStatus
                        // Status reports carry no format; only start events include it.
                        it.videoFormat = null
                        analyticManager.sendVodContentEvent(
                            AnalyticActions.VOD_CONTENT_WATCH_STATUS,
                            it
                        )
                    }
                }
            }
        )
    }

    fun updateEnabled(enabled: Boolean, withStart: Boolean) {
        // The pause must run while `enabled` is still true, because `onPlaybackPaused` ignores
        // calls when it is false.
        if (!enabled) {
            onPlaybackPaused()
            disposables.clear()
        }
        this.enabled = enabled
        // Re-enabling with `withStart` sends a start only if the last action was not already a
        // start, then restarts the timer.
        if (enabled && withStart) {
            onPlaybackStarted()
        }
    }

    override fun onPlaybackStarted() {
        if (hasActiveSession && enabled) {
            // Repeated starts without a pause in between send nothing.
            if (lastAction != AnalyticActions.VOD_CONTENT_WATCH_START) {
                (currentEvent as VodContentEvent).also {
                    it.offset = offsetProvider?.getPlaybackOffset() as Long
                    it.videoFormat = videoFormat
                    analyticManager.sendVodContentEvent(
                        AnalyticActions.VOD_CONTENT_WATCH_START,
                        it
                    )
                }
                lastAction = AnalyticActions.VOD_CONTENT_WATCH_START
            }
            // Status and timer are refreshed even when no start event is sent.
            watchingStatus = AnalyticVodWatchingStatus.WATCHING

            startMinuteTimer()
        }
    }

    override fun onPlaybackPaused() {
        if (hasActiveSession && enabled) {
            // A pause after a pause, or before any start, sends nothing but still sets the status.
            if (lastAction == AnalyticActions.VOD_CONTENT_WATCH_START) {
                (currentEvent as VodContentEvent).also {
                    it.offset = offsetProvider?.getPlaybackOffset() as Long
                    it.videoFormat = null
                    analyticManager.sendVodContentEvent(
                        AnalyticActions.VOD_CONTENT_WATCH_STOP,
                        it
                    )
                }
                lastAction = AnalyticActions.VOD_CONTENT_WATCH_STOP
            }
            watchingStatus = AnalyticVodWatchingStatus.PAUSE
        }
    }

    /**
     * A rewind closes the watch interval like a pause. The timer keeps running, so later status
     * reports carry REWIND.
     */
    override fun onPlaybackRewound() {
        if (hasActiveSession && enabled) {
            if (lastAction == AnalyticActions.VOD_CONTENT_WATCH_START) {
                (currentEvent as VodContentEvent).also {
                    it.offset = offsetProvider?.getPlaybackOffset() as Long
                    it.videoFormat = null
                    analyticManager.sendVodContentEvent(
                        AnalyticActions.VOD_CONTENT_WATCH_STOP,
                        it
                    )
                }
                lastAction = AnalyticActions.VOD_CONTENT_WATCH_STOP
            }
            watchingStatus = AnalyticVodWatchingStatus.REWIND
        }
    }

    override fun onPlaybackStopped() {
        // Unlike the other callbacks, this one does not check `enabled`.
        if(hasActiveSession) {
            if (lastAction == AnalyticActions.VOD_CONTENT_WATCH_START) {
                (currentEvent as VodContentEvent).also {
                    it.offset = offsetProvider?.getPlaybackOffset() as Long
                    it.videoFormat = null
                    analyticManager.sendVodContentEvent(
                        AnalyticActions.VOD_CONTENT_WATCH_STOP,
                        it
                    )
                }
                lastAction = AnalyticActions.VOD_CONTENT_WATCH_STOP
            }
        }

        // Teardown runs unconditionally, even when no session was active.
        disposables.clear()
        videoFormat = null
        currentEvent = null
        lastAction = null
        offsetProvider = null;
    }

    /**
     * Stops only the status timer; the session stays intact and the next start restarts the timer.
     */
    override fun cancelTimer() = disposables.clear()

    private companion object {
        // Uses the first genre as an id-name pair, or null when the list is empty.
        private fun createMainGenre(info : MediaItemFullInfo) = info
            .genres
            .firstOrNull()
            ?.run { id to name }

        private fun MediaItemFullInfo.resolveContentType(isTrailer: Boolean) =
            when {
                // The trailer flag is checked before the episode check, so a trailer for a series
                // episode is reported as TRAILER.
                isTrailer -> AnalyticVodContentTypes.TRAILER
                isEpisodeAndHasParentId -> AnalyticVodContentTypes.TV_SHOW
                else -> AnalyticVodContentTypes.MOVIE
            }
    }
}
