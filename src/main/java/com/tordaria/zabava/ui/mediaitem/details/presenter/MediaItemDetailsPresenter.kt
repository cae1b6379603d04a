/*
 * Presenter for the media item details screen. loadMediaItemFullInfo fetches an item, and an
 * episode is resolved up to its series, so mediaDataHolder can pair series data with episode info.
 * showMediaItemFullInfo then rebuilds the action buttons from availability, purchase options and
 * favourite state, loads seasons for a series, and starts a trailer or the player. The actions
 * list and mediaDataHolder are shared with the billing subscriptions made in onFirstViewAttach.
 * Those subscriptions restore the buttons after a failed payment, reload after a successful one
 * and show progress while a matching purchase runs. Favourite requests are serialized by
 * clickLocker.
 */
package com.tordaria.zabava.ui.mediaitem.details.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.R
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor
import com.tordaria.zabava.interactors.mediaitem.MediaItemData
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.mediaitem.details.view.MediaItemDetailsView
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.MultipleClickLocker
import com.tordaria.zabava.utils.markPurchasedOption
import io.reactivex.Single
import java.util.ArrayList
import ru.rt.video.app.exception.ApiException
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.ErrorResponse
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import com.tordaria.zabava.api.data.MediaItemType
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.Season
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes
import ru.rt.video.app.networkdata.data.isUpgradeAvailable
import ru.rt.video.app.networkdata.data.lastEpisodeWithMediaPosition
import ru.rt.video.app.networkdata.data.nextEpisodeAfterWatchedEpisode
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import timber.log.Timber

/**
 * Each subscription is tied to the presenter through disposeOnDestroy, so in-flight requests are
 * dropped when it is destroyed.
 */
@InjectViewState
class MediaItemDetailsPresenter(
    private val mediaItemInteractor: MediaItemInteractor,
    private val favoritesInteractor: FavoritesInteractor,
    private val mediaPositionInteractor: MediaPositionInteractor,
    private val billingInteractor: BillingInteractor,
    private val corePreferences: CorePreferences,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val resourceResolver: IResourceResolver,
    private val errorMessageResolver: ErrorMessageResolver) : BaseMvpPresenter<MediaItemDetailsView>() {

    /**
     * Replaced as a whole on every successful load and never modified in place by loading. For an
     * episode, mediaItemData holds the series and fullInfo holds the episode.
     */
    var mediaDataHolder: MediaDataHolder = MediaDataHolder()
    /**
     * Filled only when a series' seasons load with at least one entry. Until then
     * playNextOrResumeEpisode finds no episode and does nothing.
     */
    var seasons: List<SeasonWithEpisodes> = listOf()
    /**
     * Set only when an opened episode is found in a loaded season. Its order number feeds the
     * trailer, falling back to 0 for the preview and -1 for the trailer info.
     */
    var selectedSeason: Season? = null
    var selectedEpisodeId: Int? = null
    /**
     * Keeps the current buttons so a failed payment can put them back after the view's actions are
     * cleared.
     */
    private val actions = mutableListOf<ActionProxy>()
    /**
     * Lets only one favourite request run at a time. It is unlocked in doFinally or by release().
     */
    private val clickLocker = MultipleClickLocker()

    /**
     * Stores the action and adds it to the view in one step. Ids used below: 4 watch, 2 upgrade, 5
     * buy, 1 purchase options, 3 favourite.
     */
    private fun addAction(id: Long, title: String): ActionProxy {
        val action = ActionProxy(id, title)
        actions.add(action)
        viewState.addAction(action)
        return action
    }

    /**
     * Opens the last episode if it was watched, otherwise the episode after the watched one
     * or the last started one, falling back to the first episode.
     */
    fun playNextOrResumeEpisode() {
        val lastEpisode = seasons.lastEpisodeWithMediaPosition()
        val episodeAfterWatched = seasons.nextEpisodeAfterWatchedEpisode()

        // Null when there are no seasons or the last season has no episodes, so the first branch
        // is skipped.
        val finalEpisode = seasons.lastOrNull()?.episodes?.lastOrNull()

        val episodeId = when {
            finalEpisode?.mediaPosition?.isViewed ?: false -> finalEpisode?.id
            episodeAfterWatched != null -> episodeAfterWatched.id
            lastEpisode != null -> lastEpisode.id
            else -> seasons.firstOrNull()?.episodes?.firstOrNull()?.id
        }

        // With forceOpenTrailer, an episode loads through its series and reaches
        // loadEpisodeInfoAndLaunchTrailer with playAfter set, which opens the player.
        episodeId?.let {
            loadMediaItemFullInfo(it, forceOpenTrailer = true)
        }
    }

    /**
     * Fetches one episode, starts its preview and updates the trailer panel. With showEpisodeInfo
     * false the panel shows the holder's top-level item, such as the series, instead of the
     * episode.
     */
    private fun loadEpisodeInfoAndLaunchTrailer(episodeId: Int, showEpisodeInfo: Boolean, playAfter: Boolean) {
        mediaItemInteractor.getMediaItem(episodeId)
            .applySchedulers(rxSchedulersAbs)
            .subscribe({
                showPreview(it, selectedSeason?.orderNumber ?: 0)
                viewState.updateTrailerInfo(if (showEpisodeInfo) it else mediaDataHolder.mediaItemData?.mediaItemFullInfo!!,
                    selectedSeason?.orderNumber ?: -1,
                    it.orderNumber)
                // Opens the full-info player for the freshly loaded episode, not for the series.
                if (playAfter) viewState.navigate { openVodPlayerFullInfo(it) }
            }, {
                // Failures are only logged, so the screen keeps its previous trailer state.
                Timber.d(it, "Error while loading media item full info")
            }).disposeOnDestroy()
    }

    /**
     * Does nothing until a load has set fullInfo. The view's action list is not cleared here.
     */
    private fun showMediaItemFullInfo(data: MediaItemData, forceOpenTrailer: Boolean) {
        val fullInfo = mediaDataHolder.fullInfo ?: return
        // Empties the stored list so a restore after a failed payment re-adds only the buttons
        // built below.
        actions.clear()

        // An episode is shown with its own info plus the holder's data, which is the series when
        // it was resolved upward.
        if (fullInfo.type == MediaItemType.EPISODE) viewState.showEpisodeFullInfo(fullInfo, data)
        else viewState.showMediaItemFullInfo(data)

        val purchaseOptions = fullInfo.purchaseOptions
        // Example: an unavailable item with three purchase options gets buy (5) with the first
        // option's price, then purchase options (1). An available one gets watch (4) and, if an
        // upgrade exists, upgrade (2).
        if (fullInfo.isAvailableToWatch) {
            addAction(4L, resourceResolver.getText(R.string.watch))
            if (purchaseOptions != null && purchaseOptions.isUpgradeAvailable()) {
                addAction(2L, resourceResolver.getText(R.string.upgrade_plan))
            }
        } else if (!purchaseOptions.isNullOrEmpty()) {
            val firstPurchaseOption = purchaseOptions.first()
            addAction(
                5L,
                resourceResolver.getString(
                    R.string.purchases_price_media_item,
                    corePreferences.getSkuPrice(firstPurchaseOption)
                )
            )
            if (purchaseOptions.size > 1) {
                addAction(1L, resourceResolver.getText(R.string.purchase_options))
            }
        }
        // The label follows the top-level item, so for an episode opened through its series it
        // reflects the series' favourite flag.
        val addRemoveFavoriteTitle = if (mediaDataHolder.getMediaItemFullInfo()?.isFavorite == true) {
            R.string.remove_from_favorites
        } else {
            R.string.add_to_favorites
        }
        addAction(3L, resourceResolver.getText(addRemoveFavoriteTitle))
        // Seasons are loaded only when the top-level item is a series that has season items.
        if (mediaDataHolder.getMediaItemFullInfo()?.type == MediaItemType.SERIES) {
            val seasonsItems = data.seasons?.items
            if (seasonsItems != null) {
                // Non-null only when an episode was opened, so that episode is preselected instead
                // of the first one.
                val chosenEpisode = if (fullInfo.type == MediaItemType.EPISODE) {
                    mediaDataHolder.fullInfo
                } else {
                    null
                }

                mediaItemInteractor.getSeasonsWithEpisodes(seasonsItems)
                    .filter { it.isNotEmpty() }
                    .applySchedulers(rxSchedulersAbs)
                    .subscribe({
                        seasons = it
                        val seasonsShortList = seasons.map { it.season }
                        // The season picker appears only with two or more seasons. The pre-shown
                        // episodes belong to the season whose order number equals
                        // seasonOrderNumber, which is 0 unless an episode was opened.
                        if (seasonsShortList.size > 1) {
                            val matchingSeason = seasons
                                .find { it.season.orderNumber == mediaDataHolder.seasonOrderNumber }
                            matchingSeason?.let {
                                viewState.showEpisodes(it.episodes)
                            }
                            viewState.showSeasons(seasonsShortList)
                        }
                        if (chosenEpisode != null) {
                            val matchingSeason = seasons.find { season ->
                                season.episodes.any { it.id == chosenEpisode.id }
                            }
                            if (matchingSeason != null) {
                                selectedSeason = matchingSeason.season
                                viewState.showEpisodes(matchingSeason.episodes)
                            }
                            // The opened episode's own info is shown. forceOpenTrailer decides
                            // whether its player opens.
                            loadEpisodeInfoAndLaunchTrailer(chosenEpisode.id, true, forceOpenTrailer)
                        } else {
                            // Without an opened episode, the first season's first episode supplies
                            // the preview while the series info stays on screen.
                            val firstSeason = seasons.first()
                            if (firstSeason.episodes.isNotEmpty()) {
                                viewState.showEpisodes(firstSeason.episodes)
                                loadEpisodeInfoAndLaunchTrailer(firstSeason.episodes.first().id, false, forceOpenTrailer)
                            }
                        }}, { Timber.e(it) })
                    .disposeOnDestroy()
            }
        }
        // When forced, only a film opens the player here. A series or episode reaches the player
        // through the season load instead. Without forcing, the preview plays in the background.
        if (forceOpenTrailer) {
            if (fullInfo.type == MediaItemType.FILM) {
                viewState.navigate { openVodPlayer(fullInfo.id) }
            }
        } else {
            showPreview(fullInfo, mediaDataHolder.seasonOrderNumber)
        }
    }

    /**
     * Marks the bought option through markPurchasedOption, then re-renders from the cached data
     * with forceOpenTrailer set, so a film goes straight to the player.
     */
    private fun onPurchaseCompleted(purchaseOptions: ArrayList<PurchaseOption>,
                            purchaseOption: PurchaseOption, data: MediaItemData) {
        markPurchasedOption(purchaseOptions, purchaseOption, data)
        showMediaItemFullInfo(data, true)
    }

    private fun addActionsToView(actions: List<ActionProxy>) {
        actions.forEach {
            viewState.addAction(it)
        }
    }

    /**
     * The favourite flag and label change only on success. A duplicate-error ApiException is
     * swallowed silently. Any other error shows a message and sets the flag back to favourite.
     */
    fun removeFromFavorites(type: ContentType, id: Int) {
        if (clickLocker.locked) return
        clickLocker.locked = true
        favoritesInteractor.removeFromFavorites(type, id)
            .applySchedulers(rxSchedulersAbs)
            .doOnSuccess {
                mediaDataHolder.getMediaItemFullInfo()?.unmarkFavoriteIfSame(id)
            }
            .doFinally {
                clickLocker.locked = false
            }
            .subscribe({
                // state is updated in doOnSuccess
            }, {
                if (it !is ApiException || it.errorResponse.errorCode != ErrorResponse.ERROR_CODE_DUPLICATE) {
                    viewState.showError(
                        errorMessageResolver.getErrorMessage(it, R.string.problem_to_remove_from_favourites))
                    mediaDataHolder.getMediaItemFullInfo()?.addToFavoritesIfTheSameMediaItem(id)
                }
            })
            .disposeOnDestroy()
    }

    /**
     * Acts only when the ids match, so a response for another item leaves the shown item
     * unchanged.
     */
    private fun MediaItemFullInfo.addToFavoritesIfTheSameMediaItem(id: Int) {
        if (this.id == id) {
            isFavorite = true
            viewState.showRemoveFromFavoriteLabel()
        }
    }

    /**
     * Returns false when nothing is loaded or the shown item has no purchase options, even if
     * contentId matches. Otherwise it is true when contentId equals the shown id or any of the
     * item's options shares this option's serviceId.
     */
    private fun PurchaseOption.matchesCurrentPurchase(): Boolean {
        val fullInfo = mediaDataHolder.fullInfo ?: return false
        val purchaseOptions = fullInfo.purchaseOptions ?: return false
        if (contentId == fullInfo.id) return true
        return purchaseOptions.firstOrNull { it.serviceId == serviceId } != null
    }

    /**
     * No-op when the item has no preview asset.
     */
    private fun showPreview(mediaItemFullInfo: MediaItemFullInfo, seasonOrderNumber: Int) {
        mediaItemFullInfo.firstAvailablePreviewAsset?.let {
            viewState.playTrailerInBackground(it, mediaItemFullInfo, seasonOrderNumber)
        }
    }

    /**
     * Mirror of removeFromFavorites. The flag turns on only after success, and a non-duplicate
     * error turns it back off.
     */
    fun addToFavorites(type: ContentType, id: Int) {
        if (clickLocker.locked) return
        clickLocker.locked = true
        favoritesInteractor.addToFavorites(type, id)
            .applySchedulers(rxSchedulersAbs)
            .doOnSuccess {
                mediaDataHolder.getMediaItemFullInfo()?.addToFavoritesIfTheSameMediaItem(id)
            }
            .doFinally {
                clickLocker.locked = false
            }
            .subscribe({
                // state is updated in doOnSuccess
            }, {
                if (it !is ApiException || it.errorResponse.errorCode != ErrorResponse.ERROR_CODE_DUPLICATE) {
                    viewState.showError(errorMessageResolver.getErrorMessage(it, R.string.problem_to_add_to_favourites))
                    mediaDataHolder.getMediaItemFullInfo()?.unmarkFavoriteIfSame(id)
                }
            })
            .disposeOnDestroy()
    }

    /**
     * Replaces all buttons with a single progress action while a purchase is running.
     */
    private fun showPurchaseProgress() {
        viewState.clearActions()
        viewState.showProgressAction(1234L)
    }

    private fun MediaItemFullInfo.unmarkFavoriteIfSame(id: Int) {
        if (this.id == id) {
            isFavorite = false
            viewState.showAddToFavoriteLabel()
        }
    }

    /**
     * The subscriptions made here live until the presenter is destroyed and all read the shared
     * mediaDataHolder and actions.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        billingInteractor.billingStateSubject
            .hide()
            .subscribe {
                when (it) {
                    is BillingInteractor.BillingState.Fail -> {
                        // A failed payment restores the buttons kept in actions.
                        viewState.clearActions()
                        addActionsToView(actions)
                    }
                    is BillingInteractor.BillingState.Success -> {
                        // A success is ignored unless item data, info and purchase options are all
                        // loaded.
                        val mediaItemData = mediaDataHolder.mediaItemData ?: return@subscribe
                        val mediaItemInfo = mediaDataHolder.getMediaItemFullInfo() ?: return@subscribe
                        val purchaseOptions = mediaItemInfo.purchaseOptions ?: return@subscribe
                        val purchaseOption = it.purchaseOption
                        // Example: an option with contentId 42 bought while item 42 is shown sets
                        // forceOpenTrailer, so a film opens the player after the reload. A
                        // contentId of null never does.
                        val forceOpenTrailer = purchaseOption.contentId != null && purchaseOption.contentId == mediaItemInfo.id
                        if (purchaseOption.matchesCurrentPurchase()) {
                            // Series are reloaded with forceUpdate. The trailing lambda fills
                            // onError, so onPurchaseCompleted runs only if the reload fails, in
                            // place of the error view.
                            loadMediaItemFullInfo(mediaItemInfo.id, mediaItemInfo.type == MediaItemType.SERIES, forceOpenTrailer) {
                                onPurchaseCompleted(purchaseOptions, purchaseOption, mediaItemData)
                            }
                        }
                    }
                }
            }
            .disposeOnDestroy()
        billingInteractor.getPurchaseStatus()
            .subscribe({
                val purchaseRequest = it.purchaseOption
                val status = it.status
                // Shows progress only for a purchase that started and concerns the shown item.
                if (purchaseRequest.matchesCurrentPurchase() &&
                    status == BillingInteractor.PurchaseStatus.State.STARTED) {
                    showPurchaseProgress()
                }
            })
            .disposeOnDestroy()

        // Position updates are moved to the main thread before reaching the view.
        mediaPositionInteractor.updateSubject
            .observeOn(rxSchedulersAbs.mainThreadScheduler)
            .subscribe({
                viewState.notifyMediaPositionChanged(it)
            }, { Timber.e(it) })
            .disposeOnDestroy()
    }

    /**
     * Unlocks clicks, so a favourite request cut off with the view does not keep them locked.
     */
    fun release() {
        clickLocker.locked = false
    }

    fun getDefaultGenreCategoryId(): Int {
        // 0 when there is no loaded item, no genres, or no default category on the first genre.
        return mediaDataHolder.getMediaItemFullInfo()?.genres?.firstOrNull()?.defaultCategoryId ?: 0
    }

    fun loadMediaItemFullInfo(id: Int,
                      forceUpdate: Boolean = false,
                      forceOpenTrailer: Boolean = false,
                      onError: (() -> Unit)? = null) {
        mediaItemInteractor.getMediaItemWithSeasons(id, forceUpdate)
            .flatMap { mediaItemData ->
                val holder = MediaDataHolder()
                // The first grandparent is taken as the series. When it is absent or 0, the
                // episode is shown on its own like any other item.
                val grandGrandParentId = mediaItemData.mediaItemFullInfo.grandParentIds?.firstOrNull() ?: 0
                if (mediaItemData.mediaItemFullInfo.type == MediaItemType.EPISODE && grandGrandParentId > 0) {
                    val desiredSeasonId = mediaItemData.mediaItemFullInfo.parentIds?.firstOrNull()
                    // Example: episode 7 with parentIds [5] and grandParentIds [3]. Series 3 is
                    // reloaded with forceUpdate. If its season with id 5 has orderNumber 2, the
                    // holder gets series data, episode info and seasonOrderNumber 2.
                    mediaItemInteractor.getMediaItemWithSeasons(grandGrandParentId, true).map { seasonData ->
                        holder.mediaItemData = seasonData
                        holder.fullInfo = mediaItemData.mediaItemFullInfo
                        var seasonOrderNumber = 0
                        if (desiredSeasonId != null) {
                            seasonOrderNumber = seasonData.seasons
                                ?.items
                                ?.find {
                                    it.id == desiredSeasonId
                                }
                                ?.orderNumber ?: 0
                        }
                        holder.seasonOrderNumber = seasonOrderNumber
                        holder
                    }
                } else {
                    holder.mediaItemData = mediaItemData
                    holder.fullInfo = mediaItemData.mediaItemFullInfo
                    Single.just(holder)
                }
            }
            .applySchedulers(rxSchedulersAbs)
            .withProgress()
            .subscribe({
                // The holder is replaced only on success, so a failed load leaves the earlier
                // state in place.
                mediaDataHolder = it
                showMediaItemFullInfo(it.mediaItemData!!, forceOpenTrailer)
            }, {
                Timber.e(it)
                // A supplied onError takes the place of the error view.
                if (onError != null) {
                    onError()
                } else {
                    viewState.showErrorView()
                }
            })
            .disposeOnDestroy()
    }

    /**
     * Pairs the data used for the page, such as the series, with the info of the item actually
     * shown, such as an episode. Both are the same item when no episode was resolved.
     */
    class MediaDataHolder {
        var mediaItemData: MediaItemData? = null
            set(value) {
                field = value
            }

        var fullInfo: MediaItemFullInfo? = null
            set(value) {
                field = value
            }

        /**
         * 0 when the shown item is not an episode, or when its season was not found.
         */
        var seasonOrderNumber: Int = 0

        /** Order number of the shown episode when the holder belongs to a series, -1 otherwise. */
        fun getEpisodeOrderNumber(): Int {
            // Checks the top-level data, so an episode resolved through its series returns the
            // episode's own order number.
            if (mediaItemData?.mediaItemFullInfo?.type == MediaItemType.SERIES) {
                return fullInfo?.orderNumber ?: -1
            }
            return -1
        }

        /**
         * The top-level item, which is the series when an episode was resolved. Favourite state
         * and genres are read from it.
         */
        fun getMediaItemFullInfo() = mediaItemData?.mediaItemFullInfo
    }

    companion object
}
