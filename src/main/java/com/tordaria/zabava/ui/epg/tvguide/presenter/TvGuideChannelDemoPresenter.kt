/*
 * Runs a timed free preview of a channel in the TV guide. startDemoPreviewIfAvailable loads the
 * seconds left. If some remain and the stored channel and EPG match and are current, the view
 * plays the live demo; if none remain, it shows locked views. The view then calls
 * playLiveDemoIfNeeded, which starts a one-second timer. Each tick counts a second and reports
 * viewed time in blocks of ten, and the timer ends when the count reaches the seconds left or the
 * server reports none. channel and setEpgData must be set before loading, and
 * stopTimerAndResetState cancels all work and reports the leftover seconds.
 */
package com.tordaria.zabava.ui.epg.tvguide.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.channelpreview.ChannelPreviewInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.epg.tvguide.view.ChannelDemoView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import ru.rt.video.app.ext.rx.addTo
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ChannelPreviewViewedData
import ru.rt.video.app.networkdata.data.ChannelPreviewViewedResponse
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgData
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import timber.log.Timber
import java.util.concurrent.TimeUnit

@InjectViewState
class TvGuideChannelDemoPresenter(private val channelPreviewInteractor: ChannelPreviewInteractor,
                                  val rxSchedulersAbs: RxSchedulersAbs
) : BaseMvpPresenter<ChannelDemoView>() {

    /**
     * Holds the load, timer and sync subscriptions so that stopTimerAndResetState can cancel them
     * together.
     */
    val disposables = CompositeDisposable()

    /**
     * The channel now shown; load and sync results for any other channel id change no views.
     */
    var channel: Channel? = null
    private var epgData: EpgData? = null

    var previewRunning = false
    /**
     * Seconds of preview left at the last load; the timer ends once previewTickCount reaches it.
     */
    private var previewDurationLeft = 0
    /**
     * Seconds counted since the last load or stop.
     */
    private var previewTickCount = 0
    /**
     * Zero means no preview is being counted, so a stop reports nothing.
     */
    private var previewChannelId: Int = 0

    fun startDemoPreviewIfAvailable(channelId: Int) {
        channelPreviewInteractor
                .loadChannelPreview(channelId)
                .applySchedulers(rxSchedulersAbs)
                .subscribe({ duration ->
                    previewDurationLeft = duration.left
                    previewTickCount = 0
                    // Zero seconds left means the preview is used up, so the locked views are
                    // shown instead of the demo.
                    if (duration.left != 0) {
                        showCurrentEpg(channelId)
                    } else {
                        channel?.let {
                            if (it.id == channelId) viewState.stopDemoAndShowLockedViews(it)
                        }
                    }
                }, {
                    Timber.d(it, "problem to load preview duration for channel with id = $channelId")
                }).addTo(disposables)
    }

    private fun showCurrentEpg(channelId: Int) {
        // Returns without playing unless both the channel and the EPG data were set beforehand.
        val currentChannel = channel ?: return
        val currentEpgData = epgData
        val epg = currentEpgData?.epg ?: return
        val genre = currentEpgData.epgGenre
        if (currentChannel.id == channelId && epg.isCurrentEpg()) {
            viewState.playLiveDemo(currentChannel, epg, genre)
        }
    }

    fun setEpgData(epgData: EpgData) {
        this.epgData = epgData
    }

    /**
     * Runs once the live demo plays: the live views are shown and the preview seconds of the
     * channel are counted, unless they are counted already.
     */
    fun playLiveDemoIfNeeded(channel: Channel, epg: Epg) {
        // This guard keeps a repeated call from starting a second timer while one already runs.
        if (previewRunning || channel.id != this.channel?.id || !epg.isCurrentEpg()) return
        previewRunning = true
        previewChannelId = channel.id
        viewState.showLiveViews()
        // Each tick is moved to the main thread before the counters change.
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(rxSchedulersAbs.mainThreadScheduler)
                .doOnNext(StartPreviewTimerTick(this, channel.id))
                .takeUntil(StartPreviewTimerEnded(this))
                .subscribe(StartPreviewTimerNoOp, StartPreviewTimerLogger)
                .addTo(disposables)
    }

    fun stopTimerAndResetState() {
        // This also cancels any pending load or sync that was added to disposables.
        disposables.clear()
        previewRunning = false

        // Only the seconds since the last ten-second report are sent; for example, 23 ticks send
        // 3. This request is not added to disposables, so it still runs after the clear.
        if (previewTickCount != 0 && previewChannelId != 0) {
            channelPreviewInteractor
                    .sendChannelPreviewData(ChannelPreviewViewedData(previewChannelId, previewTickCount % 10))
                    .subscribeOn(rxSchedulersAbs.ioScheduler)
                    .subscribe({}, { Timber.d(it, "problem to sync channel preview after preview stopped") })
        }

        previewTickCount = 0
        previewChannelId = 0
    }

    // Callbacks for the preview timer
    object StartPreviewTimerNoOp : Consumer<Any> {
        override fun accept(t: Any) {}
    }

    class StartPreviewTimerEnded(private val presenter: TvGuideChannelDemoPresenter) : Predicate<Long> {
        override fun test(t: Long): Boolean {
            // The tick count is checked against the seconds left at the last load.
            return presenter.previewTickCount >= presenter.previewDurationLeft
        }
    }

    class StartPreviewTimerTick(private val presenter: TvGuideChannelDemoPresenter,
                                private val channelId: Int) : Consumer<Any> {
        override fun accept(t: Any?) {
            processUpdatePeriodTick(presenter, channelId)
        }
    }

    object StartPreviewTimerLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber.d(t, "")
        }
    }

    companion object {
        private fun processUpdatePeriodTick(presenter: TvGuideChannelDemoPresenter,
                                            channelId: Int) {

            presenter.previewTickCount++

            val remain = presenter.previewTickCount % 10

            // Ten seconds are reported on every tenth tick and on the tick that reaches the limit;
            // for example, with 25 seconds left, ticks 10, 20 and 25 each send a report.
            if (remain == 0 || presenter.previewTickCount >= presenter.previewDurationLeft) {
                presenter.channelPreviewInteractor
                        .sendChannelPreviewData(ChannelPreviewViewedData(channelId, 10))
                        .applySchedulers(presenter.rxSchedulersAbs)
                        .subscribe({ t: ChannelPreviewViewedResponse? ->
                            if (t!!.previewDuration.left == 0) finishPreviewAndNotify(presenter, channelId)
                        }, { Timber.d(it, "problem to sync channel preview") })
                        .addTo(presenter.disposables)
            }
        }

        /**
         * Called when the server reports no seconds left. The locked views appear only if the
         * channel shown is still the one that was counted.
         */
        private fun finishPreviewAndNotify(presenter: TvGuideChannelDemoPresenter,
                                           channelId: Int) {
            presenter.stopTimerAndResetState()
            presenter.channel?.let {
                if (channelId == it.id) presenter.viewState.stopDemoAndShowLockedViews(it)
            }
        }
    }
}
