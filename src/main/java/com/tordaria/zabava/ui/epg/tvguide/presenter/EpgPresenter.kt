/*
 * Drives the TV guide screen. On first attach it loads the channel dictionary, the channels with
 * their current programmes, favourite and reminder programmes, the profile and the age levels in
 * one zipped request. It then marks programmes as favourite or reminded and passes the filters and
 * channel rows to EpgView. Each channel's schedule is fetched on demand and cached by channel id,
 * and a placeholder is added where no programme is current. Favourite and reminder toggles change
 * the Epg objects and the view first and undo the change on failure, keeping favoriteEpgIds and
 * reminderEpgIds in step. The selected channel and programme stay in mutable fields so the last
 * opened state can be restored once the view is ready.
 */
package com.tordaria.zabava.ui.epg.tvguide.presenter

import com.tordaria.zabava.R
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor
import com.tordaria.zabava.interactors.mycollection.MyCollectionInteractor
import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.interactors.reminders.RemindersInteractor
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.epg.EpgActionUtils
import com.tordaria.zabava.ui.epg.tvguide.view.ChannelEpgAction
import com.tordaria.zabava.ui.epg.tvguide.view.EpgView
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.MultipleClickLocker
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function6
import ru.rt.video.app.exception.ApiException
import ru.rt.video.app.ext.util.plusMillis
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair
import ru.rt.video.app.networkdata.data.ChannelTheme
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgData
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.networkdata.data.ErrorResponse
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.ReminderState
import ru.rt.video.app.networkdata.data.RemindersList
import ru.rt.video.app.networkdata.data.TvDictionary
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.Optional
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.timesync.SyncedTime
import java.util.Date
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * The fields set from outside (channelTheme, currentChannel, currentEpgData, scrollToCurrentEpg)
 * are read later by restoreLastOpenedEpgIfNeeded and by the selection methods.
 */
class EpgPresenter(
    val tvInteractor: TvInteractor,
    val favoritesInteractor: FavoritesInteractor,
    private val myCollectionInteractor: MyCollectionInteractor,
    private val remindersInteractor: RemindersInteractor,
    private val billingInteractor: BillingInteractor,
    val rxSchedulersAbs: RxSchedulersAbs,
    val resourceResolver: IResourceResolver,
    val errorMessageResolver: ErrorMessageResolver,
    private val profileInteractor: ProfileInteractor,
    private val ageLimitsInteractor: AgeLimitsInteractor
) : BaseMvpPresenter<EpgView>() {

    /**
     * restoreLastOpenedEpgIfNeeded does nothing unless this, currentChannel and currentEpgData are
     * all set.
     */
    var channelTheme: ChannelTheme? = null

    /**
     * While this is null, setCurrentEpgData and updateEpgData still store the programme but tell
     * the view nothing, and updateEpgAction returns early.
     */
    var currentChannel: Channel? = null

    var currentEpgData: EpgData? = null

    /**
     * Passed unchanged to the view when the last opened channel is restored.
     */
    var scrollToCurrentEpg = false

    /**
     * Schedules by channel id, stored without the placeholder programme. An entry is written only
     * after a successful load and nothing here clears it, so later requests for the same channel
     * reuse it.
     */
    private var channelEpgs: MutableMap<Int, List<Epg>> = HashMap()
    var loadingChannelIds: HashSet<Int> = HashSet()
    /**
     * Null until the first successful load, so createEpgData gives a null genre before then.
     */
    private var epgGenres: List<EpgGenre>? = null
    /**
     * Null until the first successful load. Until then the ?. calls make add and remove do
     * nothing, and fetched schedules are not marked. Each reload replaces the list with the
     * server's.
     */
    private var reminderEpgIds: MutableList<Int>? = null
    /**
     * Same lifecycle as reminderEpgIds, but built from the EPG items of the favourites collection.
     */
    private var favoriteEpgIds: MutableList<Int>? = null

    /**
     * Shared by addToFavorites and removeFromFavorites, so only one favourite request runs at a
     * time and calls made during it are dropped.
     */
    private val clickLocker = MultipleClickLocker()

    /**
     * Kept so that the next subscribeToFavoriteStateChangedObservable call can dispose the
     * previous subscription.
     */
    private var favoriteStateDisposable: Disposable? = null

    /**
     * The event subscriptions are registered before the first load so that reminder and purchase
     * events are handled from the start. All of them are tied to the presenter's lifetime.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        addToDisposables(
            remindersInteractor.observeReminderStates()
                .observeOn(rxSchedulersAbs.mainThreadScheduler)
                .subscribe {
                    updateReminderState(it)
                }
        )

        addToDisposables(
            billingInteractor.getContentWasPurchased().subscribe { purchasedOption ->
                if (purchasedOption.contentType != ContentType.MEDIA_ITEM) {
                    // A purchase of anything other than a media item reloads all screen data,
                    // which replaces the channel rows and the id lists.
                    loadMinimalNeededData()
                }
            }
        )

        addToDisposables(
            billingInteractor.getPurchaseStatus().subscribe {
                // Only the STARTED state is acted on here.
                if (it.status == BillingInteractor.PurchaseStatus.State.STARTED) {
                    showBillingProgress()
                }
            }
        )

        loadMinimalNeededData()
    }

    private fun showBillingProgress() {
        viewState.showProgressAction()
    }

    /**
     * Only events for the programme currently selected are applied. Events for other programmes
     * leave reminderEpgIds and their rows untouched.
     */
    private fun updateReminderState(reminderState: ReminderState) {
        currentEpgData?.epg?.let {
            if (it.id == reminderState.contentId) {
                if (reminderState.isAddedToReminder) {
                    reminderEpgIds?.add(reminderState.contentId)
                    notifyEpgAddedToReminders(it)
                } else {
                    reminderEpgIds?.remove(reminderState.contentId)
                    notifyEpgRemovedFromReminders(it)
                }
            }
        }
    }

    fun channelClicked(channel: Channel) {
        viewState.navigate { openChannelDefault(channel) }
    }

    /**
     * Unlike updateEpgData, this tells the view about the channel's current programme straight
     * away. forceScroll resends data that equals the current data.
     */
    fun setCurrentEpgData(epgData: EpgData, forceScroll: Boolean = false) {
        if (forceScroll || currentEpgData != epgData) {
            currentEpgData = epgData
            currentChannel?.let { viewState.updateCurrentEpgForChannel(it, epgData) }
        }
    }

    /**
     * Called from the grid's selection: the programme becomes the current one and its details are
     * shown after the view's delay. The same data is ignored unless force is set.
     */
    fun updateEpgData(epgData: EpgData, force: Boolean = false) {
        if (!force && currentEpgData == epgData) return
        currentEpgData = epgData
        currentChannel?.let { viewState.showChannelWithEpgDetailsDelayed(it, epgData) }
    }

    fun onViewReady() {
        restoreLastOpenedEpgIfNeeded()
        viewState.animateViewsAppearance()
    }

    fun onRetryClicked() = loadMinimalNeededData()

    /**
     * updateEpgAction later replaces single entries of this list by action id.
     */
    fun getEpgActions(channel: Channel, epg: Epg): List<ChannelEpgAction> =
        EpgActionUtils.createActions(channel, epg, resourceResolver)

    /**
     * A channel's favourite flag changed anywhere in the app is shown on its row. Each call
     * replaces the previous subscription.
     */
    fun subscribeToFavoriteStateChangedObservable() {
        favoriteStateDisposable?.dispose()
        favoriteStateDisposable = favoritesInteractor.observeFavoriteState()
            .filter { it.contentType == ContentType.CHANNEL }
            .observeOn(rxSchedulersAbs.mainThreadScheduler)
            .subscribe { viewState.onChannelFavoriteStatusChanged(it.contentId, it.isFavorite) }
            .also { addToDisposables(it) }
    }

    /**
     * Any subscription passed here is disposed when the presenter is destroyed, through
     * disposeOnDestroy.
     */
    fun addToDisposables(disposable: Disposable) {
        disposable.disposeOnDestroy()
    }

    /**
     * Matches the programme's genre id against the dictionary genres. No match, or genres not yet
     * loaded, gives a null genre.
     */
    fun createEpgData(epg: Epg) = EpgData(epg, epgGenres?.firstOrNull { genre -> genre.id == epg.genre })

    /**
     * Returns the cached schedule when there is one and otherwise loads it. Either way the list
     * goes through addFakeCurrentEpg and is wrapped in EpgData, so the placeholder never enters
     * the cache.
     */
    fun getChannelEpgsObservable(channelId: Int): Single<List<EpgData>> {
        val epgs = channelEpgs[channelId]
        val epgsSingle: Single<List<Epg>> = if (epgs != null) {
            Single.just(epgs)
        } else {
            // Both ends of the requested interval (now to three days ahead) are moved one minute
            // inwards
            val startDate = Date(SyncedTime.currentTimeMillis())
            startDate.time = startDate.time + TimeUnit.MINUTES.toMillis(1L)
            val endDate = Date(SyncedTime.currentTimeMillis() + TimeUnit.DAYS.toMillis(3L))
            endDate.time = endDate.time - TimeUnit.MINUTES.toMillis(1L)
            // Times are sent in whole seconds. With now = 1,000,000,000 ms, the request covers
            // 1,000,060 s to 1,259,140 s.
            tvInteractor.loadChannelEpgs(channelId, TimeUnit.MILLISECONDS.toSeconds(startDate.time),
                TimeUnit.MILLISECONDS.toSeconds(endDate.time))
                .applySchedulers(rxSchedulersAbs)
                .doOnSuccess { channelPrograms ->
                    favoriteEpgIds?.let { ids ->
                        for (epg in channelPrograms) {
                            if (ids.contains(epg.id)) {
                                epg.isFavorite = true
                            }
                        }
                    }
                    reminderEpgIds?.let { ids ->
                        for (epg in channelPrograms) {
                            if (ids.contains(epg.id)) {
                                epg.hasReminder = true
                            }
                        }
                    }
                    // Cached only after the flags are set, so the cached Epg objects carry the
                    // favourite and reminder state known at load time. A failed load caches
                    // nothing, so the next call tries again.
                    channelEpgs[channelId] = channelPrograms
                }
        }
        return epgsSingle.map<List<EpgData>> {
            val epgDataList = ArrayList<EpgData>()
            // A new EpgData list is built on every emission, including when the schedule comes
            // from the cache.
            epgDataList.addAll(addFakeCurrentEpg(it).map { epg -> createEpgData(epg) })
            epgDataList
        }
    }

    /**
     * All six requests must succeed. zip fails on the first error, and then the whole screen shows
     * no data. This runs on first attach, on retry and after a non-media-item purchase, and each
     * success replaces the id lists and genres.
     */
    private fun loadMinimalNeededData() {
        val minimalNeededData = Single.zip(
            tvInteractor.getTvDictionary(),
            tvInteractor.loadChannelsWithCurrentEpgs(),
            myCollectionInteractor.getMyCollection(ContentType.EPG.toString(), 1000),
            remindersInteractor.getReminders(ContentType.EPG),
            profileInteractor.getCurrentProfile(),
            ageLimitsInteractor.ageLevels,
            Function6<TvDictionary,
                    List<TvInteractor.ChannelEpgPair>,
                    MyCollectionInteractor.MyCollectionResult,
                    RemindersList,
                    Optional<Profile>,
                    AgeLevelList,
                    MinimalNeededData> { dictionary,
                                         channelsWithCurrentEpgs,
                                         favoritesEpgs,
                                         remindersList,
                                         profile,
                                         ageLimits ->

                MinimalNeededData(
                    dictionary,
                    channelsWithCurrentEpgs,
                    favoritesEpgs.items as List<Epg>,
                    remindersList,
                    profile to ageLimits
                )
            }
        )
        addToDisposables(
            minimalNeededData.applySchedulers(rxSchedulersAbs).withProgress()
                .subscribe({ data ->
                    viewState.setCurrentProfileAgeLimit(resolveProfileAgeLimit(data.optionalProfileWithAgeLimit))

                    val favoriteIds = data.favoritesEpg.map { it.id }
                    // Copied into a mutable list so that later toggles can add and remove ids.
                    favoriteEpgIds = favoriteIds.toMutableList()
                    // Sets the flags on the Epg objects inside the pairs, before they are wrapped
                    // for the view.
                    markFavoriteEpgs(data.channelEpgPairsList, favoriteIds)

                    val reminderIds = collectReminderEpgIds(data.remindersList)
                    reminderEpgIds = reminderIds.toMutableList()
                    markEpgsWithReminder(data.channelEpgPairsList, reminderIds)

                    epgGenres = data.tvDictionary.epgGenres.toMutableList()

                    val channelEpgDataPairs = ArrayList<ChannelEpgDataPair>()
                    for (channelEpgPair in data.channelEpgPairsList) {
                        // A channel without a current programme gets a placeholder that starts now
                        // and lasts Epg.LONG_EPG_DURATION, so every channel row has a programme to
                        // show.
                        val epg = channelEpgPair.epg ?: Epg.generateFakeEpg(
                            Date(SyncedTime.getCurrentTime()),
                            Date(SyncedTime.getCurrentTime() + Epg.LONG_EPG_DURATION)
                        )
                        // Uses the freshly loaded genres directly. A programme whose genre id is
                        // not in the dictionary gets a null genre.
                        val genre = data.tvDictionary.epgGenres.find { g -> epg.genre == g.id }
                        val epgData = EpgData(epg, genre)
                        channelEpgDataPairs.add(ChannelEpgDataPair(channelEpgPair.channel, epgData))
                    }
                    viewState.showFilters(data.tvDictionary.channelsThemes)
                    viewState.showChannels(channelEpgDataPairs)
                    viewState.hideProgress()
                }, { error ->
                    Timber.e(error)
                    // Errors are logged and the view switches to its no-data state. onRetryClicked
                    // repeats the whole load from there.
                    viewState.showNoData()
                })
        )
    }

    /**
     * Looks up the profile's default age limit id in the age levels and returns that level's age.
     * When no level is found, 0 is returned.
     */
    private fun resolveProfileAgeLimit(optionalProfileWithAgeLimit: Pair<Optional<Profile>, AgeLevelList>) : Int {
        val profile = optionalProfileWithAgeLimit.first.get()
        val ageLimit = optionalProfileWithAgeLimit.second.findForId(profile?.defaultAgeLimitId)
        return ageLimit?.age ?: 0
    }

    /**
     * Reminders that carry no programme are dropped.
     */
    private fun collectReminderEpgIds(list: RemindersList): List<Int> =
        list.items.mapNotNull { it.epg?.id }

    /**
     * Changes the Epg objects in place. Pairs without a programme never match.
     */
    private fun markFavoriteEpgs(channelEpgPairsList: List<TvInteractor.ChannelEpgPair>, favoriteEpgIds: List<Int>) {
        channelEpgPairsList.forEach {
            if (favoriteEpgIds.contains(it.epg?.id)) it.epg?.isFavorite = true
        }
    }

    private fun markEpgsWithReminder(channelEpgPairsList: List<TvInteractor.ChannelEpgPair>, reminderEpgIds: List<Int>) {
        channelEpgPairsList.forEach {
            if (reminderEpgIds.contains(it.epg?.id)) it.epg?.hasReminder = true
        }
    }

    /**
     * A failed schedule load, or a channel without an id, still restores the view with an empty
     * schedule. Only errors after that point are just logged.
     */
    fun restoreLastOpenedEpgIfNeeded() {
        val channelTheme = channelTheme ?: return
        val currentChannel = currentChannel ?: return
        val currentEpgData = currentEpgData ?: return

        val channelId = currentChannel.id
        val epgsForLastSavedState: Single<List<EpgData>> = if (channelId != null) {
            getChannelEpgsObservable(channelId).onErrorReturn { arrayListOf() }
        } else {
            Single.just(arrayListOf())
        }

        addToDisposables(
            epgsForLastSavedState
                .applySchedulers(rxSchedulersAbs)
                .subscribe({
                    viewState.showLastOpenedChannelAndEpg(
                        channelTheme,
                        currentChannel,
                        it,
                        currentEpgData,
                        scrollToCurrentEpg
                    )
                }, { Timber.d(it) })
        )
    }

    companion object {
        // Inserts a placeholder epg for the current time when the list has no current epg
        internal fun addFakeCurrentEpg(epgList: List<Epg>): List<Epg> {
            if (epgList.any { it.isCurrentEpg }) return epgList

            val epgListWithFakeEpg = epgList.toMutableList()
            val currentTime = Date(SyncedTime.getCurrentTime())

            // Expects the list in time order. nextEpg is the first programme starting after now,
            // and prevEpg is the last one ending before now. A programme ending exactly now counts
            // as neither.
            val nextEpg = epgList.firstOrNull { it.startTime > currentTime }
            val prevEpg = epgList.lastOrNull { it.endTime < currentTime }

            val initialTime = prevEpg?.endTime ?: currentTime
            val finalTime = nextEpg?.startTime ?: currentTime.plusMillis(Epg.LONG_EPG_DURATION)

            val fakeEpg = Epg.generateFakeEpg(initialTime, finalTime)

            // Example: with A at 10:00–11:00, B at 12:00–13:00 and now at 11:30, the placeholder
            // runs 11:00–12:00. It is inserted at B's index 1, giving A, placeholder, B. With only
            // past programmes, it runs from the last end to now plus LONG_EPG_DURATION and is
            // appended. With only future ones, it runs from now to the first start and goes first.
            if (prevEpg != null && nextEpg != null) {
                epgListWithFakeEpg.add(epgList.indexOf(nextEpg), fakeEpg)
            } else if (prevEpg != null) {
                epgListWithFakeEpg.add(fakeEpg)
            } else if (nextEpg != null) {
                epgListWithFakeEpg.add(0, fakeEpg)
            } else {
                // This is the case of an empty list: the placeholder starts now and lasts
                // LONG_EPG_DURATION.
                epgListWithFakeEpg.add(fakeEpg)
            }

            return epgListWithFakeEpg
        }
    }

    /**
     * Acts only when the changed programme is the selected one and a channel is set. The view then
     * receives a ChannelEpgAction with the given id and title.
     */
    private fun updateEpgAction(actionId: Long, title: String, epg: Epg) {
        val currentEpg = currentEpgData?.epg ?: return
        val channel = currentChannel ?: return
        if (epg.id == currentEpg.id) {
            viewState.onActionChanged(ChannelEpgAction(actionId, title, channel, epg))
        }
    }

    // The epg state is changed on subscribe and rolled back if the request fails
    fun addToFavorites(epg: Epg) {
        // While a favourite request is in flight, further add or remove calls are ignored.
        // doFinally releases the lock on success, on error and on disposal.
        if (!clickLocker.locked) {
            clickLocker.locked = true
            addToDisposables(
                favoritesInteractor.addToFavorites(ContentType.EPG, epg.id)
                    .applySchedulers(rxSchedulersAbs)
                    .doOnSubscribe { addEpgToFavorites(epg) }
                    .doFinally { clickLocker.locked = false }
                    .subscribe({ }, { error ->
                        if (error !is ApiException
                            || error.errorResponse.errorCode != ErrorResponse.ERROR_CODE_DUPLICATE) {
                            // An ApiException with the duplicate code keeps the optimistic state.
                            // Any other error shows a message and undoes the change.
                            viewState.showError(errorMessageResolver.getErrorMessage(error, R.string.problem_to_add_to_favourites))
                            removeEpgFromFavorites(epg)
                        }
                    })
            )
        }
    }

    fun removeFromFavorites(epg: Epg) {
        if (!clickLocker.locked) {
            clickLocker.locked = true
            addToDisposables(
                favoritesInteractor.removeFromFavorites(ContentType.EPG, epg.id)
                    .applySchedulers(rxSchedulersAbs)
                    .doOnSubscribe { removeEpgFromFavorites(epg) }
                    .doFinally { clickLocker.locked = false }
                    .subscribe({ }, { error ->
                        if (error !is ApiException
                            || error.errorResponse.errorCode != ErrorResponse.ERROR_CODE_DUPLICATE) {
                            // The same duplicate-code exemption applies here. Only other errors
                            // show a message and restore the favourite.
                            viewState.showError(errorMessageResolver.getErrorMessage(error, R.string.problem_to_remove_from_favourites))
                            addEpgToFavorites(epg)
                        }
                    })
            )
        }
    }

    /**
     * Unlike the favourite toggles, reminder requests have no click lock, so every call sends its
     * own request. The state is set on subscribe and undone on error.
     */
    fun addToReminders(epg: Epg) {
        addToDisposables(
            remindersInteractor.addToReminders(epg)
                .applySchedulers(rxSchedulersAbs)
                .doOnSubscribe { notifyEpgAddedToReminders(epg) }
                .subscribe({
                    viewState.showMessage(resourceResolver.getString(ru.rt.video.app.tv1503.R.string.notification_view_add_epg_success))
                }, { error ->
                    viewState.showError(errorMessageResolver.getErrorMessage(error, R.string.problem_to_add_to_reminders))
                    // Undoes the optimistic reminder flag, the id and the action title that were
                    // set on subscribe.
                    notifyEpgRemovedFromReminders(epg)
                })
        )
    }

    /**
     * Mirrors addToReminders: the reminder is removed from the UI on subscribe and restored if the
     * deletion fails.
     */
    fun removeFromReminders(epg: Epg) {
        addToDisposables(
            remindersInteractor.deleteReminder(ContentType.EPG, epg.id)
                .applySchedulers(rxSchedulersAbs)
                .doOnSubscribe { notifyEpgRemovedFromReminders(epg) }
                .subscribe({
                    viewState.showMessage(resourceResolver.getString(ru.rt.video.app.tv1503.R.string.notification_view_remove_epg_success))
                }, { error ->
                    viewState.showError(errorMessageResolver.getErrorMessage(error, R.string.problem_to_remove_from_reminders))
                    notifyEpgAddedToReminders(epg)
                })
        )
    }

    /**
     * Updates the id list, the Epg object and its row. When this is the selected programme, it
     * also switches the action title to the opposite command. onUpdated runs before the action
     * update.
     */
    private fun addEpgToFavorites(epg: Epg, onUpdated: () -> Unit = {}) {
        favoriteEpgIds?.add(epg.id)
        epg.isFavorite = true
        viewState.onEpgChanged(epg)
        onUpdated()
        updateEpgAction(2L, resourceResolver.getString(ru.rt.video.app.tv1503.R.string.remove_from_favorites), epg)
    }

    private fun removeEpgFromFavorites(epg: Epg) {
        // removeAll drops every copy of the id, because adding does not check whether the id is
        // already present.
        favoriteEpgIds?.removeAll { it == epg.id }
        epg.isFavorite = false
        viewState.onEpgChanged(epg)
        updateEpgAction(2L, resourceResolver.getString(ru.rt.video.app.tv1503.R.string.add_to_favorites), epg)
    }

    private fun notifyEpgAddedToReminders(epg: Epg, onUpdated: () -> Unit = {}) {
        // The id may already be in the list, for example when a reminder event for the selected
        // programme follows this call. Removal clears every copy.
        reminderEpgIds?.add(epg.id)
        epg.hasReminder = true
        viewState.onEpgChanged(epg)
        onUpdated()
        updateEpgAction(3L, resourceResolver.getString(ru.rt.video.app.tv1503.R.string.remove_from_reminders), epg)
    }

    private fun notifyEpgRemovedFromReminders(epg: Epg) {
        reminderEpgIds?.removeAll { it == epg.id }
        epg.hasReminder = false
        viewState.onEpgChanged(epg)
        updateEpgAction(3L, resourceResolver.getString(ru.rt.video.app.tv1503.R.string.add_to_reminders), epg)
    }

    /**
     * Bundles the six zipped results. The profile and the age levels travel as a pair because only
     * resolveProfileAgeLimit uses them, and it uses them together.
     */
    data class MinimalNeededData(
        val tvDictionary: TvDictionary,
        val channelEpgPairsList: List<TvInteractor.ChannelEpgPair>,
        val favoritesEpg: List<Epg>,
        val remindersList: RemindersList,
        val optionalProfileWithAgeLimit: Pair<Optional<Profile>, AgeLevelList>
    )
}
