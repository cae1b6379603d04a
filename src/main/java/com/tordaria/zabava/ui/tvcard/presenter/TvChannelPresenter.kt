/*
 * Presenter for the TV channel card and player. It loads a channel's current programme,
 * neighbouring programmes, genre, saved position and age-limit PIN result, and pushes them to
 * TvChannelView. setChannel, selectEpg and the play-next and play-previous calls all lead to
 * updateMetaData, which sets currentEpg and runs loadAdditionalData; with no guide data,
 * eight-hour placeholder programmes are built around the clock. currentChannel must be set before
 * the first attachView, which reloads data and rebuilds a media-position sync pipeline fed by
 * postMediaPosition. Favourite and reminder results go to small consumer classes that call back
 * into the view state.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.content.AvailabilityInfo
import com.tordaria.zabava.interactors.content.IContentAvailabilityInteractor
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.interactors.reminders.RemindersInteractor
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.common.glue.AUTO
import com.tordaria.zabava.ui.common.glue.HIGH
import com.tordaria.zabava.ui.common.glue.LOW
import com.tordaria.zabava.ui.common.glue.MIDDLE
import com.tordaria.zabava.ui.common.glue.TvBitrate
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.tvcard.view.TvChannelView
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.MultipleClickLocker
import com.tordaria.zabava.utils.PinCodeHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.rt.video.app.ext.util.plusMillis
import ru.rt.video.app.ext.util.unixSeconds
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.networkdata.data.MediaPosition
import ru.rt.video.app.networkdata.data.MediaPositionRequest
import ru.rt.video.app.utils.None
import ru.rt.video.app.utils.Optional
import ru.rt.video.app.utils.Some
import ru.rt.video.app.utils.toOptional
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.timesync.SyncedTime
import timber.log.Timber

@InjectViewState
class TvChannelPresenter(
    private val tvInteractor: TvInteractor,
    private val favoritesInteractor: FavoritesInteractor,
    private val remindersInteractor: RemindersInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs,
    internal val errorMessageResolver: ErrorMessageResolver,
    private val mediaPositionInteractor: MediaPositionInteractor,
    private val contentAvailabilityInteractor: IContentAvailabilityInteractor,
    private val pinCodeHelper: PinCodeHelper,
    private val profileInteractor: ProfileInteractor,
    private val ageLimitsInteractor: AgeLimitsInteractor,
    private val corePreferences: CorePreferences
) : BaseMvpPresenter<TvChannelView>() {

    /**
     * Set by setChannel. attachView reads it when no programme is set, so it must be assigned
     * before the first view attaches or the lateinit access throws.
     */
    lateinit var currentChannel: Channel
    /**
     * The programme being shown. A null value makes the next attachView reload the channel through
     * setChannel.
     */
    var currentEpg: Epg? = null
    /**
     * Genre from the last successful loadAdditionalData; it is null when the dictionary had no
     * matching genre.
     */
    private var currentGenre: EpgGenre? = null
    /**
     * Neighbour programmes found by loadAdditionalData, or placeholders when the block is empty.
     * Both are reset to null when that load fails.
     */
    var nextEpg: Epg? = null
        private set
    var prevEpg: Epg? = null
        private set
    /**
     * True for a channel opened by number and false once a programme is chosen. It decides whether
     * the saved position is loaded per channel or per programme, and which notification shows.
     */
    var isEpgMode = false
    /**
     * Position for the player to seek to. It holds a saved timepoint from loadAdditionalData, 0
     * when resuming the live programme in EPG mode, or a position of 0 or more passed to
     * playNextEpg or playPrevEpg.
     */
    var seekPosition = 0
    /**
     * Cached profile age limit. 0 means not loaded yet, and -1 means no matching level was found,
     * which makes the next check query again.
     */
    private var profileAgeLimit = 0
    /**
     * Shared by add and remove favourites, so only one favourite request of either kind runs at a
     * time; the complete actions unlock it.
     */
    val multipleClickLocker = MultipleClickLocker()
    /**
     * Set from setChannel's isProgressEnabled; when false, saved-position notifications are not
     * shown.
     */
    var isSavePositionEnabled = true
    private var bitrate: TvBitrate

    /**
     * Regular position reports; these are the only requests the sync pipeline ever posts.
     */
    private val mediaPositionRequests = PublishSubject.create<MediaPositionRequest>()
    /**
     * Immediate position reports. Their contents are never posted; a new one only makes the triple
     * differ in the first distinct check.
     */
    private val immediateMediaPositionRequests = PublishSubject.create<MediaPositionRequest>()
    /**
     * Handle to the current sync pipeline, so attachView can dispose the old one before building a
     * new one.
     */
    private var mediaPositionSyncDisposable: Disposable? = null

    init {
        // Matches the stored profile against each bitrate's profile; any other value falls back to
        // AUTO.
        bitrate = when (corePreferences.tvBitrate.value) {
            HIGH().profile -> HIGH()
            MIDDLE().profile -> MIDDLE()
            LOW().profile -> LOW()
            else -> AUTO()
        }
    }

    /**
     * Placeholder programme covering eight hours centred on the synced clock, used when the
     * channel has no current programme. For example, 12:00 gives 08:00 to 16:00.
     */
    private fun createCurrentEpg(channel: Channel): Epg {
        val startDate = Date(SyncedTime.getSyncedTime()).plusMillis(-TimeUnit.HOURS.toMillis(4))
        val endDate = startDate.plusMillis(TimeUnit.HOURS.toMillis(8))
        return createEpg(channel, startDate, endDate)
    }

    /**
     * Builds a placeholder programme from the channel's own id, name, logo, description and age
     * level. Each one is flagged as current and designer, and its dates and the stream URI are
     * logged.
     */
    private fun createEpg(channel: Channel, startDate: Date, endDate: Date): Epg {
        Timber.i("startDate $startDate    ${startDate.time}")
        Timber.i("endDate   $endDate    ${endDate.time}")
        Timber.i(channel.streamUri)
        return Epg(channelId = channel.id, name = channel.name, startTime = startDate, endTime = endDate, isCurrentEpg = true, photoPath = channel.logo, description = channel.description, ageLevel = channel.ageLevel, isDesigner = true)
    }

    /**
     * Eight-hour placeholder ending where epg starts; for example, an 08:00 start gives 00:00 to
     * 08:00.
     */
    private fun createEpgBefore(channel: Channel, epg: Epg): Epg {
        val epgEndDate = epg.startTime
        val epgStartDate = epgEndDate.plusMillis(-TimeUnit.HOURS.toMillis(8))
        return createEpg(channel, epgStartDate, epgEndDate)
    }

    /**
     * Eight-hour placeholder starting where epg ends; for example, a 16:00 end gives 16:00 to
     * midnight.
     */
    private fun createEpgAfter(channel: Channel, epg: Epg): Epg {
        val epgStartDate = epg.endTime
        val epgEndDate = Date(epgStartDate.time + TimeUnit.HOURS.toMillis(8))
        return createEpg(channel, epgStartDate, epgEndDate)
    }

    /**
     * A position of -1, the default, keeps the current seekPosition, and with no next programme
     * nothing happens. Unlike playPrevEpg, this leaves isEpgMode as it is.
     */
    fun playNextEpg(position: Int = -1) {
        if (nextEpg == null)
            return
        updateMetaData(nextEpg!!, position)
    }

    /**
     * Reports are only queued here, and the pipeline built in attachView decides whether to post
     * them. Reports made before the first attachView are lost, because the subjects keep no
     * values.
     */
    fun postMediaPosition(position: Int, immediate: Boolean) {
        val mediaPositionRequest = MediaPositionRequest(currentChannel.id, ContentType.CHANNEL, position)
        if (immediate) {
            immediateMediaPositionRequests.onNext(mediaPositionRequest)
        } else {
            mediaPositionRequests.onNext(mediaPositionRequest)
        }
    }

    /**
     * Steps through the bitrates in the order of the bitrate action's states (auto, high, middle,
     * low, then auto again), stores the choice and applies it.
     */
    fun nextBitrate() {
        bitrate = when (bitrate) {
            is AUTO -> HIGH()
            is HIGH -> MIDDLE()
            is MIDDLE -> LOW()
            is LOW -> AUTO()
        }
        // Persists the profile so that the init block picks the same bitrate next time.
        corePreferences.tvBitrate.value = bitrate.profile
        viewState.setBitrate(bitrate)
    }

    /**
     * Clicks are ignored while an earlier favourite request is still running.
     */
    fun addToFavorites(channelId: Int) {
        // The lock is set before the request starts and released in doFinally, which also runs on
        // error or disposal.
        if (multipleClickLocker.locked) return
        multipleClickLocker.locked = true
        favoritesInteractor.addToFavorites(ContentType.CHANNEL, channelId)
                .applySchedulers(rxSchedulersAbs)
                .doOnSuccess(AddToFavoritesSuccessConsumer(this, channelId))
                .doFinally(AddToFavoritesCompleteAction(this, channelId))
                .subscribe(AddToFavoritesIgnoredConsumer, AddToFavoritesErrorConsumer(this, channelId))
                .disposeOnDestroy()
    }

    /**
     * Uses the same locking as addToFavorites. On error the icon is shown again, unless the API
     * reports the duplicate error code.
     */
    fun removeFromFavorites(channelId: Int) {
        if (multipleClickLocker.locked) return
        multipleClickLocker.locked = true
        favoritesInteractor.removeFromFavorites(ContentType.CHANNEL, channelId)
                .applySchedulers(rxSchedulersAbs)
                .doOnSuccess(RemoveFromFavoritesSuccessConsumer(this, channelId))
                .doFinally(RemoveFromFavoritesCompleteAction(this, channelId))
                .subscribe(RemoveFromFavoritesIgnoredConsumer, RemoveFromFavoritesErrorConsumer(this, channelId))
                .disposeOnDestroy()
    }

    /**
     * Reminds of the programme shown now; the icons are keyed by its id.
     */
    fun addToReminders() {
        val epg = currentEpg ?: return
        // The success message is shown in doOnSuccess, before the subscriber shows the reminder
        // icon. On error the icon is hidden and the error is shown.
        remindersInteractor.addToReminders(epg)
                .applySchedulers(rxSchedulersAbs)
                .doOnSuccess(AddToRemindersMessageConsumer(this, epg.id))
                .subscribe(AddToRemindersSuccessConsumer(this, epg.id), AddToRemindersErrorConsumer(this, epg.id))
                .disposeOnDestroy()
    }

    /**
     * Deletes the reminder for the programme id given, not for currentEpg.
     */
    fun removeFromReminders(epgId: Int) {
        remindersInteractor.deleteReminder(ContentType.EPG, epgId)
                .applySchedulers(rxSchedulersAbs)
                .doOnSuccess(RemoveFromRemindersMessageConsumer(this))
                .subscribe(RemoveFromRemindersSuccessConsumer(this, epgId), RemoveFromRemindersErrorConsumer(this, epgId))
                .disposeOnDestroy()
    }

    /**
     * A channel picked by number: a blocked one opens through the router (its demo screen), any
     * other plays here live.
     */
    fun selectChannel(channel: Channel) {
        if (channel.isBlocked) {
            viewState.navigate(PlayChannelRouterAction(channel))
        } else {
            isEpgMode = true
            setChannel(channel)
        }
    }

    /**
     * The player has left its screen: the programme is forgotten, so the next view attached loads
     * the channel afresh.
     */
    fun onPlayerDetached() {
        currentEpg = null
    }

    /**
     * Entry point for a channel. It stores the channel and the progress flag, shows progress when
     * the load subscribes, loads the current programme and, separately, checks whether the channel
     * can be viewed.
     */
    fun setChannel(channel: Channel, isProgressEnabled: Boolean = true) {
        isSavePositionEnabled = isProgressEnabled
        currentChannel = channel
        val disposable = tvInteractor.loadCurrentEpg(channel.id).applySchedulers(rxSchedulersAbs)
                .doOnSubscribe { viewState.showProgressIndicator() }
                .subscribe({ maybeEpg ->
                    val epg = maybeEpg.toNullable()
                    // With no programme data, a placeholder around now is used, and updateMetaData
                    // loads the rest for it.
                    if (epg == null) {
                        updateMetaData(createCurrentEpg(channel))
                        return@subscribe
                    }
                    // A found programme is fetched again by its id before use.
                    loadEpgById(epg)
                }, {
                    viewState.showError(errorMessageResolver.getErrorMessage(it))
                })

        disposable.disposeOnDestroy()
        // Runs alongside the programme load and uses the channel's content id, not channel.id.
        checkContentAvailability(channel.contentId())
    }

    /**
     * Unlike playNextEpg, this leaves EPG mode, so the saved position is then looked up per
     * programme.
     */
    fun playPrevEpg(seekPosition: Int = -1) {
        if (prevEpg != null) {
            isEpgMode = false
            updateMetaData(prevEpg!!, seekPosition)
        }
    }

    fun selectEpg(epg: Epg) {
        // Choosing the programme already shown does nothing, so no reload or seek happens.
        if (currentEpg != null && currentEpg!!.id == epg.id) {
            Timber.d("epg is same")
            return
        }
        isEpgMode = false
        loadEpgById(epg)
    }

    /**
     * Notifications appear only for channels with isOttDvr and only when saving progress is on.
     * EPG mode shows the channel position; otherwise the programme's position is shown, if the
     * saved position carries one.
     */
    private fun showMediaPosition(mediaPosition: MediaPosition) {
        val channel = currentChannel
        if (channel.isOttDvr && isSavePositionEnabled) {
            if (isEpgMode) {
                viewState.showChannelNotification(mediaPosition)
            } else {
                val epg = mediaPosition.epg
                if (epg != null) viewState.showEpgNotification(epg)
            }
        }

    }

    /**
     * Posts one position. Success is ignored and errors are only logged, so sync failures never
     * reach the view.
     */
    internal fun sendMediaPositionRequest(request: MediaPositionRequest) {
        val disposable = mediaPositionInteractor.createMediaPosition(request)
            .applySchedulers(rxSchedulersAbs)
            .subscribe(SendMediaPositionNoopConsumer, SendMediaPositionLogConsumer)
        disposable.disposeOnDestroy()
    }

    /**
     * Sets currentEpg even when it is null; only a non-null programme triggers loadAdditionalData.
     */
    private fun updateMetaData(epg: Epg?, position: Int = -1) {
        currentEpg = epg
        if (epg != null) {
            // Runs after the load when the PIN check passed. It applies position only when it is 0
            // or more, then repaints metadata using currentGenre rather than its own argument.
            val navigateCallback: (EpgGenre?) -> Unit = {
                if (position >= 0)
                    seekPosition = position

                viewState.updateMetaData(currentChannel, currentEpg, currentGenre)
            }
            loadAdditionalData(epg, navigateCallback)
        }
    }

    /**
     * Loads the programme block, genre, saved position and PIN result together. A failure in any
     * of these clears prevEpg and nextEpg and shows the error, except a failed position load,
     * which only yields None.
     */
    private fun loadAdditionalData(epg: Epg, navigateCallback: (EpgGenre?) -> Unit) {
        val date = Date(SyncedTime.currentTimeMillis())
        date.time = date.time + TimeUnit.MINUTES.toMillis(1)
        // The block is requested from one minute past now when the programme has already started,
        // otherwise from 10 s before its start, up to 10 s past its end. For example, 20:00 to
        // 21:00 at 20:30 asks for 20:31:00 to 21:00:10.
        val startTime = epg.startTime.unixSeconds - 10
        val endTime = if (date.time > epg.startTime.time) date.unixSeconds else startTime
        val endTime2 = epg.endTime.unixSeconds + 10
        // Set in the success handler and read in doFinally, which runs after that handler.
        var isPinValid = false
        val singleInfo = Single.zip(tvInteractor.getEpgBlock(currentChannel.id, endTime, endTime2),
                tvInteractor.getTvDictionary().map(LoadAdditionalDataGenreMapper(epg)),
                loadMediaPosition(epg),
                getPinCodeValidationObserver(epg.ageLevel.age),
                LoadAdditionalDataZipper)
        val disposable = singleInfo.applySchedulers(rxSchedulersAbs)
                // The callback runs only when the age-limit PIN check has passed
                .doFinally {
                    if (isPinValid) {
                        navigateCallback(currentGenre)
                    }
                }
                .subscribe({
            val foundPrograms = it.foundPrograms
            currentGenre = it.genre
            isPinValid = it.isPinCodeValid
            if (!foundPrograms.isEmpty()) {
                // Previous is the last found programme starting before epg, and next is the first
                // starting after it; either may be null.
                prevEpg = foundPrograms.findLast { it.startTime < epg.startTime }
                nextEpg = foundPrograms.find { it.startTime > epg.startTime }
                Timber.d("Prev (${prevEpg?.name}) and next (${nextEpg?.name}) epgs are loaded.")
            } else {
                // For an empty block, eight-hour placeholders before and after epg stand in.
                prevEpg = createEpgBefore(currentChannel, epg)
                nextEpg = createEpgAfter(currentChannel, epg)
            }
            // The neighbours are still set, but without a valid PIN the view navigates back and
            // the saved position is ignored.
            if (!isPinValid) {
                viewState.navigate(ShowBuyContentRouterAction)
                return@subscribe
            }
            val mediaPositionOptional = it.mediaPositionOptional
            if (mediaPositionOptional is None) {
                Timber.d("MediaPositionData not loaded")
            } else if (mediaPositionOptional is Some) {
                val mediaPosition = mediaPositionOptional.value
                val epgMediaPosition = mediaPosition.epg
                // Resuming the live programme in EPG mode starts at 0; otherwise the saved
                // timepoint is used, so 90000 ms gives 90000.
                seekPosition = if (epgMediaPosition != null && epgMediaPosition.isCurrentEpg && isEpgMode) {
                    0
                } else {
                    mediaPosition.data.timepointInMillisec.toInt()
                }
                showMediaPosition(mediaPosition)
            }
        }, {
            // A failed load leaves no neighbours, so playNextEpg and playPrevEpg then do nothing.
            prevEpg = null
            nextEpg = null
            viewState.showError(errorMessageResolver.getErrorMessage(it))
        })
        disposable.disposeOnDestroy()
    }

    /**
     * EPG mode reads the channel's position; otherwise it reads the programme's position and wraps
     * it with epg. Any error becomes None, so the zip never fails on this source.
     */
    private fun loadMediaPosition(epg: Epg): Single<Optional<MediaPosition>> {
        return if (isEpgMode) {
            mediaPositionInteractor.loadChannelMediaPosition(currentChannel.id)
                    .map { it.toOptional() }
                    .onErrorResumeNext(Function<Throwable, Single<Optional<MediaPosition>>> { Single.just(None) })
        } else {
            mediaPositionInteractor.loadMediaPositionData(ContentType.EPG, epg.id)
                    .map ({ MediaPosition(ContentType.EPG, it, epg = epg).toOptional() })
                    .onErrorResumeNext(Function<Throwable, Single<Optional<MediaPosition>>> { Single.just(None) })
        }
    }

    /**
     * Shows progress, then replaces epg with the server copy and loads its data; errors go to the
     * view.
     */
    private fun loadEpgById(epg: Epg) {
        val disposable = tvInteractor.loadEpgById(epg.id).applySchedulers(rxSchedulersAbs)
                .doOnSubscribe { viewState.showProgressIndicator() }
                .subscribe({
                    currentEpg = it
                    updateMetaData(it)
                }, {
                    viewState.showError(errorMessageResolver.getErrorMessage(it))
                })
        disposable.disposeOnDestroy()
    }

    /**
     * Only a purchase error is shown. Other results are ignored, and failures are only logged.
     */
    private fun checkContentAvailability(channelId: Int) {
        val disposable = contentAvailabilityInteractor.checkChannelAvailability(channelId).applySchedulers(rxSchedulersAbs).subscribe({
            if (it is AvailabilityInfo.PurchaseError) {
                viewState.showPurchaseError()
            }
        }, CheckContentAvailabilityErrorConsumer)
        disposable.disposeOnDestroy()
    }

    /**
     * Passes age <= profileAgeLimit to askPinCodeIfNeed. take(1) ends the prompt's stream at its first
     * result; singleOrError fails the zip if it ends with none.
     */
    private fun getPinCodeValidationObserver(age: Int): Single<Boolean> {
        return getAgeLimitObservable().flatMap { profileAgeLimit ->
            pinCodeHelper.askPinCodeIfNeed(android.R.id.content, age <= profileAgeLimit, true)
                    .observeOn(rxSchedulersAbs.mainThreadScheduler)
                    .take(1)
                    .map(PinValidationResultMapper)
                    .singleOrError()
        }
    }

    /**
     * Uses the cached limit when it is positive. Otherwise it zips the profile with the age
     * levels, looks up the profile's default limit and caches its age.
     */
    private fun getAgeLimitObservable(): Single<Int> {
        val ageLevelForProfiles = if (profileAgeLimit > 0) {
            Single.just(profileAgeLimit)
        } else {
            Single.zip(profileInteractor.getCurrentProfile(), ageLimitsInteractor.ageLevels, AgeLimitObservableCombiner).flatMap ({
                val selectedProfile = it.first.toNullable()
                val defaultAgeLimitId =  selectedProfile?.defaultAgeLimitId
                val ageLevelForProfile = it.second.findForId(defaultAgeLimitId)
                // When no level is found, -1 is stored and 0 is emitted; a level aged 16 stores
                // and emits 16.
                profileAgeLimit = ageLevelForProfile?.age ?: -1
                return@flatMap Single.just(if (profileAgeLimit > 0) profileAgeLimit else 0)
            })
        }

        return ageLevelForProfiles
    }

    /**
     * Each attach reloads: a fresh channel load when no programme is set, otherwise only the
     * additional data. It then rebuilds the position sync and sends the bitrate to the view.
     */
    override fun attachView(view: TvChannelView) {
        super.attachView(view)
        if (currentEpg == null) {
            setChannel(currentChannel, true)
        } else {
            loadAdditionalData(currentEpg!!, AttachViewGenreHandler(this))
        }
        // The previous pipeline is disposed so that repeated attaches do not post positions twice.
        mediaPositionSyncDisposable?.dispose()
        // combineLatest waits for all three sources. The timer ticks at once and then every 300 s,
        // and the immediate stream starts with a placeholder, so posting begins with the first
        // regular report. Each tick makes a new triple, which is thinned by the same-check,
        // reduced to the regular request, filtered and deduplicated by equality before posting.
        val disposable = Observable.combineLatest(
                Observable.interval(0L, 300L, TimeUnit.SECONDS),
                mediaPositionRequests,
                immediateMediaPositionRequests.startWith(MediaPositionRequest(0, ContentType.CHANNEL, 0)),
                SetupSyncCombiner)
                .distinctUntilChanged(SetupSyncSameChecker)
                .map(SetupSyncRequestMapper)
                .filter(SetupSyncFilter)
                .distinctUntilChanged()
                .subscribe(SetupSyncConsumer(this))
        mediaPositionSyncDisposable = disposable
        disposable.disposeOnDestroy()
        viewState.setBitrate(bitrate)
    }

    fun hideProgressIndicator() {
        viewState.hideProgressIndicator()
    }

    /**
     * Result of the zip in loadAdditionalData; genre is null when no genre matched.
     */
    data class AdditionalData(
        val foundPrograms: List<Epg>,
        val genre: EpgGenre?,
        val mediaPositionOptional: Optional<MediaPosition>,
        val isPinCodeValid: Boolean
    )

}
