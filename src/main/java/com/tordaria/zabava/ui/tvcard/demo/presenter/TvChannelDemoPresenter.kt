/*
 * Runs the demo screen for a blocked TV channel. It loads the channel, its current EPG and the
 * remaining preview seconds together. If the channel is no longer blocked, it hands off to the
 * regular screen; otherwise it shows the data after an age and PIN check. A one-second ticker
 * counts watched seconds and reports them in chunks, and it stops with a buy card once the server
 * reports none left. Purchases of this channel, or of any of its services, trigger a reload.
 */
package com.tordaria.zabava.ui.tvcard.demo.presenter

import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.channelpreview.ChannelPreviewInteractor
import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.tvcard.demo.view.TvChannelDemoView
import com.tordaria.zabava.ui.tvcard.presenter.AgeLimitObservableCombiner
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.Period
import com.tordaria.zabava.utils.PinCodeHelper

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3

import java.util.Date
import java.util.concurrent.TimeUnit

import ru.rt.video.app.ext.rx.addTo
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ChannelPreviewDuration
import ru.rt.video.app.networkdata.data.ChannelPreviewViewedData
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgData
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.Optional
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.timesync.SyncedTime

import timber.log.Timber

class TvChannelDemoPresenter(
        private val tvInteractor: TvInteractor,
        private val corePreferences: CorePreferences,
        private val channelPreviewInteractor: ChannelPreviewInteractor,
        private val rxSchedulersAbs: RxSchedulersAbs,
        private val resourceResolver: IResourceResolver,
        private val period: Period,
        private val pinCodeHelper: PinCodeHelper,
        private val profileInteractor: ProfileInteractor,
        private val ageLimitsInteractor: AgeLimitsInteractor,
        private val billingInteractor: BillingInteractor) : BaseMvpPresenter<TvChannelDemoView>() {

    /**
     * Every fetch in loadData uses this id, so it is set before the first attach or by
     * selectChannel before a reload.
     */
    var channelId: Int = 0
    /**
     * Holds the last loaded channel, and only a blocked one. It is null until the first such load,
     * and the button handlers return early while it is null.
     */
    var channel: Channel? = null
    /**
     * Counts the seconds watched since the last load. loadData resets it to 0 and the startPreview
     * ticker increments it.
     */
    private var previewCounter = 0
    /**
     * Holds the seconds left as reported by loadChannelPreview. The ticker completes once the
     * counter reaches this value.
     */
    private var previewLimit = 0
    /**
     * Stops a second ticker from starting. stopPreview clears it.
     */
    private var previewStarted = false
    private var hideControlsScheduled = false
    /**
     * The value -1 means the age limit has not been resolved yet. Once resolved, it is cached for
     * the rest of the presenter's life.
     */
    private var profileAgeLimit = -1

    /**
     * Holds only the preview ticker, so stopPreview can cancel it without touching the other
     * subscriptions, which use disposeOnDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadData()

        // Reloads when a purchase targets this channel directly, or when its serviceId matches any
        // of the channel's purchase options, such as a package that contains the channel.
        billingInteractor.getContentWasPurchased()
                .filter { option ->
                    option!!.contentType === ContentType.CHANNEL && option.contentId == channel?.id
                            || channel?.purchaseOptions?.find { o -> o.serviceId == option!!.serviceId } != null
                }
                .subscribe { loadData() }
                .disposeOnDestroy()
    }

    fun selectChannel(channel: Channel) {
        // Reselecting the same id does nothing. A blocked channel stops the preview, which reports
        // leftover seconds first, then switches the id and reloads. The channel field itself is
        // only replaced by loadData.
        val epgChanged = channel.id != this.channel?.id

        if (!epgChanged) { return }

        if (channel.isBlocked) {
            stopPreview()
            channelId = channel.id
            loadData()
            viewState.updatePreviewProgress(0)
        } else {
            viewState.changeFromDemoToRegular(channel)
        }
    }

    /**
     * Reports watched seconds for the current channel and skips zero or a missing channel. With
     * preview set to true and 0 seconds left in the reply, it ends the preview and shows the buy
     * card. Calls from stopPreview pass false, so only errors are acted on.
     */
    private fun sendSync(viewed: Int, preview: Boolean) {
        if (viewed == 0) { return }
        val channel = this.channel ?: return

        channelPreviewInteractor.sendChannelPreviewData(ChannelPreviewViewedData(channel.id, viewed))
                .applySchedulers(rxSchedulersAbs)
                .subscribe({
                    if (it.previewDuration.left == 0 && preview) {
                        stopPreview()
                        viewState.stopPreviewAndShowBuyCard(channel)
                    }
                }, { Timber.d(it, "problem to sync channel preview") }).disposeOnDestroy()
    }

    private fun loadData() {
        // All three requests must succeed; any single failure goes to onLoadError. Progress is
        // signalled on subscribe and hidden on success.
        Single.zip(
                tvInteractor.fetchChannel(channelId = channelId),
                tvInteractor.loadCurrentEpgWithGenre(channelId = channelId),
                channelPreviewInteractor.loadChannelPreview(channelId = channelId),
                Function3<Channel, Optional<EpgData>, ChannelPreviewDuration, Triple<Channel, Optional<EpgData>, ChannelPreviewDuration>> { channel, epgData, preview -> Triple(channel, epgData, preview) }
        )
                .applySchedulers(rxSchedulersAbs)
                .doOnSubscribe { viewState.onChannelPreviewDataLoadingStarted() }
                .doOnSuccess { viewState.hideProgress() }
                .subscribe({
                    val channel: Channel = it.first
                    // The channel may have become unblocked, for example after a purchase. In that
                    // case the screen switches without storing the channel.
                    if (!channel.isBlocked) {
                        viewState.changeFromDemoToRegular(channel)
                        return@subscribe
                    }

                    this.channel = channel
                    val partialDurationInfo: ChannelPreviewDuration = it.third
                    previewLimit = partialDurationInfo.left
                    // Resetting the counter makes the limit count from the fresh server value.
                    previewCounter = 0
                    if (partialDurationInfo.left == 0) {
                        viewState.stopPreviewAndShowBuyCard(channel)
                    } else {
                        val informWrapper = it.second
                        // With no current programme, a generated EPG spanning from now to now plus
                        // LONG_EPG_DURATION still gives the view something to show.
                        val epg = informWrapper.get()?.epg ?: createFakeEpg(channel)

                        checkAgeLimitAndShowData(channel, epg, it.second.get()?.epgGenre, it.third)
                    }

                    // The price and packet texts are set even when no preview time is left, so the
                    // buy card has them.
                    showServicePrice(channel)
                    showAvailableInPacket(channel)
                }, {
                    Timber.w(it)
                    onLoadError()
                }).disposeOnDestroy()
    }

    private fun onLoadError() {
        viewState.showNoData()
        stopPreview()
    }

    private fun checkAgeLimitAndShowData(channel: Channel, epg: Epg, epgGenre: EpgGenre?, partialDurationInfo: ChannelPreviewDuration) {
        // A cached limit is reused. Otherwise the profile's defaultAgeLimitId is resolved to an
        // age level, which falls back to 0 when the profile or level is missing.
        val profileAge = if (profileAgeLimit != -1) {
            Observable.just(profileAgeLimit)
        } else {
            Single.zip(
                    profileInteractor.getCurrentProfile(),
                    ageLimitsInteractor.ageLevels,
                    AgeLimitObservableCombiner
            )
                    .flatMapObservable { it ->
                        val ageLevels = it.second.findForId(it.first.get()?.defaultAgeLimitId)?.age ?: 0
                        profileAgeLimit = ageLevels
                        Observable.just(profileAgeLimit)
                    }
        }

        val disposable = profileAge
                .flatMap {
                    // The flag is true when the profile limit is at least the programme's age
                    // level. For example, 18 against 16 gives true and 12 against 16 gives false.
                    // Only the first PIN result is used.
                    pinCodeHelper.askPinCodeIfNeed(android.R.id.content, it >= epg.ageLevel.age, true)
                            .observeOn(rxSchedulersAbs.ioScheduler)
                            .take(1)
                            .map { it.wasPinValidated }
                }
                .applySchedulers(rxSchedulersAbs)
                .subscribe({ isPinValidate ->
                    if (isPinValidate) {
                        viewState.showData(channel, epg, epgGenre, partialDurationInfo)
                    } else {
                        viewState.navigate { goBack() }
                    }
                }, { throwable ->
                    Timber.w(throwable)
                    onLoadError()
                })

        disposable.disposeOnDestroy()
    }

    /**
     * Buys the first purchase option, the one whose price the buy button shows.
     */
    fun buyButtonClicked() {
        val channel = channel ?: return
        val option = channel.purchaseOptions?.firstOrNull() ?: return
        viewState.navigate(TvChannelDemoPresenterBuyButtonClickedLambda(option, this, channel))
    }

    fun purchaseOptionButtonClicked() {
        val channel = channel ?: return
        // The button leading here only appears when the channel has more than one purchase option.
        viewState.navigate(TvChannelDemoPresenterPurchaseOptionButtonClickedLambda(channel))
    }

    fun startPreview() {
        if (previewStarted) { return }

        previewStarted = true
        viewState.hideProgress()
        // Each tick increments the counter on the main thread. Every tenth tick, and at the limit,
        // it reports 10 seconds with preview set to true. takeUntil completes after the tick that
        // reaches the limit, so a limit of 25 syncs at 10, 20 and 25.
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(rxSchedulersAbs.mainThreadScheduler)
                .doOnNext {
                    previewCounter++
                    // viewed seconds are reported every 10 seconds and when the preview limit is reached
                    if (previewCounter % 10 == 0 || previewCounter >= previewLimit) {
                        sendSync(10, true)
                    }
                }
                .takeUntil { previewCounter >= previewLimit }
                .observeOn(rxSchedulersAbs.mainThreadScheduler)
                .subscribe({ viewState.updatePreviewProgress(previewCounter) }, { Timber.d(it, "") })
                .addTo(disposables)
    }

    fun stopPreview() {
        // Sends only the seconds not yet covered by a ten-second report; for example, 23 watched
        // seconds sends 3. The ticker is then cancelled so the preview can be restarted.
        val viewed = previewCounter % 10
        sendSync(viewed, false)
        disposables.clear()
        previewStarted = false
    }

    fun startHidePlayerControlsTimer() {
        // Only one hide timer runs at a time. After 5 seconds it hides the controls and allows
        // another timer to start.
        if (hideControlsScheduled) { return }

        hideControlsScheduled = true
        Observable.timer(5, TimeUnit.SECONDS)
                .applySchedulers(rxSchedulersAbs)
                .subscribe(
                        {
                            hideControlsScheduled = false
                            viewState.hidePlayerControls()
                        },
                        { Timber.d(it, "Error while updating player controls") })
                .disposeOnDestroy()
    }

    private fun createFakeEpg(channel: Channel): Epg {
        return Epg.generateFakeEpg(
                startDate = Date(SyncedTime.currentTimeMillis()),
                endDate = Date(SyncedTime.currentTimeMillis() + Epg.LONG_EPG_DURATION),
                channelId = channel.id)
    }

    /**
     * The buy button text is built from the first option's SKU price and formatted period. It is
     * skipped when there are no options.
     */
    private fun showServicePrice(channel: Channel) {
        val servicePrice = channel.purchaseOptions?.firstOrNull()
        servicePrice?.let {
            val title = resourceResolver.getString(R.string.service_price,
                    corePreferences.getSkuPrice(it),
                    period.formatDuration(it.period))
            viewState.showBuyButtonText(title)
        }

        // The extra options button appears only when there are at least two options.
        if ((channel.purchaseOptions?.size ?: 0) > 1) {
            viewState.showPurchaseOptionButton()
        }
    }

    private fun showAvailableInPacket(channel: Channel) {
        // The packet name is empty when the channel has no purchase options.
        val packetName = channel.purchaseOptions?.firstOrNull()?.serviceName ?: ""
        val message = resourceResolver.getString(R.string.channel_available_in_tv_packet_full,
                channel.name, packetName
        )
        viewState.showTvPackageInfoText(message)
    }
}
