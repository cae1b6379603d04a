/*
 * Turns TV playback callbacks into start, stop and per-minute status analytics events for the
 * current programme. setContent must come first: it builds the shared TvContentEvent and stores
 * the offset provider, and until both are set every start and stop call does nothing. Start and
 * stop events go through AnalyticManager only while isEnabled is true, and lastAction stops the
 * same action from being sent twice in a row. A sent start launches a one-minute timer that writes
 * the latest offset and watchingStatus into that same event and reports it.
 */
package ru.rt.video.app.analytic.helpers

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import ru.rt.video.app.analytic.AnalyticManager
import ru.rt.video.app.analytic.events.AnalyticActions
import ru.rt.video.app.analytic.events.AnalyticTvWatchingType
import ru.rt.video.app.analytic.events.AnalyticVodWatchingStatus
import ru.rt.video.app.analytic.events.TvContentEvent
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.utils.rx.RxSchedulersAbs

class TvPlayerAnalyticsHelper(
    private val analyticManager: AnalyticManager,
    private val rxSchedulers: RxSchedulersAbs
) : MediaPlaybackAnalyticsListener {
    /**
     * Last start or stop action sent. A start or stop equal to it is skipped, and null lets either
     * one through.
     */
    private var lastAction: AnalyticActions? = null
    private var channel: Channel? = null
    private var contentEvent: TvContentEvent? = null
    private var offsetProvider: MediaPlaybackOffsetProvider? = null
    private val disposables = CompositeDisposable()
    private var isStartPending = false
    /**
     * Status copied into each timer report. It becomes WATCHING on start and the stop reason on
     * stop.
     */
    private var watchingStatus = AnalyticVodWatchingStatus.PAUSE
    @JvmField
    var isEnabled = false

    fun setContent(
        offsetProvider: MediaPlaybackOffsetProvider,
        channel: Channel,
        epg: Epg,
        epgGenre: EpgGenre?
    ) {
        // Runs before contentEvent is replaced, so the stop for the previous channel still carries
        // the old programme's data.
        pauseIfChannelChanged(channel)
        this.offsetProvider = offsetProvider
        contentEvent = TvContentEvent(
            "${epg.name}, ${epg.id}",
            if (epg.isCurrentEpg) AnalyticTvWatchingType.LIVE else AnalyticTvWatchingType.ARCHIVE,
            epg.startTime.time,
            null,
            epg.contentId,
            epg.channelId,
            channel.name,
            epgGenre?.name,
            null
        )
        // Only a channel change sends a start. Switching from channel A to B sends a stop for A's
        // programme, resets lastAction past that stop and sends a start for B. A new programme on
        // the same channel just replaces the event the timer reports.
        if (this.channel != channel) {
            this.channel = channel
            lastAction = null
            onPlaybackStarted()
        }
    }

    private fun pauseIfChannelChanged(channel: Channel) {
        if (this.channel != channel) {
            stopWatching(AnalyticVodWatchingStatus.PAUSE)
        }
    }

    fun stopWatching(status: AnalyticVodWatchingStatus) {
        if (isReady() && isEnabled) {
            contentEvent?.let { mediaEvent ->
                if (lastAction != AnalyticActions.TV_CONTENT_WATCH_STOP) {
                    val action = AnalyticActions.TV_CONTENT_WATCH_STOP
                    // Live programmes keep their stored offset, while archive ones take the
                    // player's current position.
                    if (mediaEvent.watchingType != AnalyticTvWatchingType.LIVE) {
                        mediaEvent.offset = offsetProvider?.getPlaybackOffset()
                    }
                    analyticManager.sendTvContentEvent(
                        action,
                        mediaEvent
                    )
                    lastAction = action
                    // A pause or rewind after a stop is skipped, so the first reason stays the
                    // status. The timer is not cleared here and keeps reporting that status.
                    watchingStatus = status
                }
            }
        }
    }

    override fun onPlaybackStarted() {
        if (isReady() && isEnabled) {
            contentEvent?.let { mediaEvent ->
                if (isStartPending) {
                    isStartPending = false
                    lastAction = AnalyticActions.TV_CONTENT_WATCH_START
                    watchingStatus = AnalyticVodWatchingStatus.WATCHING
                    return
                }
                if (lastAction != AnalyticActions.TV_CONTENT_WATCH_START) {
                    val action = AnalyticActions.TV_CONTENT_WATCH_START
                    if (mediaEvent.watchingType != AnalyticTvWatchingType.LIVE) {
                        mediaEvent.offset = offsetProvider?.getPlaybackOffset()
                    }
                    analyticManager.sendTvContentEvent(
                        action,
                        mediaEvent
                    )
                    lastAction = AnalyticActions.TV_CONTENT_WATCH_START
                    watchingStatus = AnalyticVodWatchingStatus.WATCHING
                    startStatusTimer()
                }
            }
        }
    }

    override fun onPlaybackPaused() {
        stopWatching(AnalyticVodWatchingStatus.PAUSE)
    }

    override fun onPlaybackRewound() {
        stopWatching(AnalyticVodWatchingStatus.REWIND)
    }

    override fun onPlaybackStopped() {
        // Resets without sending a stop. With channel null, the next setContent sends a start for
        // any channel.
        disposables.clear()
        lastAction = null
        channel = null
        contentEvent = null
        offsetProvider = null
    }

    override fun cancelTimer() {
        disposables.clear()
        stopWatching(AnalyticVodWatchingStatus.PAUSE)
    }

    // Periodically reports the current watching status and offset
    private fun startStatusTimer() {
        // Keeps only one timer running. clear, unlike dispose, still lets disposables accept new
        // subscriptions.
        disposables.clear()
        // The first tick comes one minute after the start, on the io scheduler.
        disposables.add(Observable.interval(1L, TimeUnit.MINUTES, rxSchedulers.ioScheduler)
                .subscribe {
                    val provider = offsetProvider
                    if (!isReady() || provider == null) return@subscribe

                    contentEvent
                            ?.apply {
                                offset = provider.getPlaybackOffset()
                                status = watchingStatus
                            }
                            ?.let {
                                val event = analyticManager.analyticEventHelper.createTvContentStatusEvent(
                                        AnalyticActions.TV_CONTENT_WATCH_STATUS,
                                        it
                                )
                                analyticManager.sendEvent(event)
                            }
                })
    }

    private fun isReady() = contentEvent != null && offsetProvider != null
}
