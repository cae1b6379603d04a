/*
 * Drives a video-on-demand player view: it loads a media item's full info, or takes one supplied
 * on attach, and pushes it with built metadata to the view; for episodes it also loads the series'
 * seasons to work out the previous and next episode. State is shared across calls: mediaItemId
 * selects what loadMediaItemFullInfo fetches, mediaItemFullInfo and seasonOrderNumber are what
 * refresh re-shows once contentLoaded is true, and seasons caches the season list so moving within
 * one season skips the network. attachViewWithMediaItem also checks purchase availability, shows
 * the first media-view block and wires the two position subjects into a pipeline that posts watch
 * positions.
 */
package com.tordaria.zabava.ui.playback.presenter

import com.tordaria.zabava.interactors.content.AvailabilityInfo
import com.tordaria.zabava.interactors.content.IContentAvailabilityInteractor
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.playback.MediaMetaData
import com.tordaria.zabava.ui.playback.view.VodPlayerView
import com.tordaria.zabava.utils.Router
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Function3
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import com.tordaria.zabava.api.data.MediaItemType
import ru.rt.video.app.networkdata.data.MediaPositionRequest
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes
import ru.rt.video.app.networkdata.data.isAvailableToWatch
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class VodPlayerPresenter(
    private val mediaItemInteractor: MediaItemInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val mediaPositionInteractor: MediaPositionInteractor,
    private val contentAvailabilityInteractor: IContentAvailabilityInteractor,
    private val router: Router
) : BaseRxPresenter<VodPlayerView>() {

    /**
     * Set by attachViewWithMediaItem or by a successful load, always before contentLoaded turns
     * true, so refresh never reads it uninitialized.
     */
    lateinit var mediaItemFullInfo: MediaItemFullInfo
    /**
     * False while a load is pending; for an episode supplied on attach it turns true only once
     * seasons are ready, and stays false if loadParentSeasons finds no season or series id.
     */
    var contentLoaded = false
    var mediaItemId = 0
    /**
     * Order number of the current season, 0 when unknown; passed with every showMediaItem call.
     */
    private var seasonOrderNumber = 0
    /**
     * Last fetched season list, reused by loadParentSeasons when it contains the requested season.
     */
    private var seasons: List<SeasonWithEpisodes> = emptyList()
    /**
     * Regular position updates; only values from this stream are ever posted.
     */
    val mediaPositionRequests = PublishSubject.create<MediaPositionRequest>()
    /**
     * Values here are never posted themselves; a change here only forces the latest regular
     * position through the first dedup step.
     */
    val immediateMediaPositionRequests = PublishSubject.create<MediaPositionRequest>()

    /**
     * Advances the iterator to the element with episodeId and returns the one after it, or null if
     * the id is absent or last. Given a reversed iterator it yields the previous episode instead,
     * e.g. ids 4,5,6 and id 5 give 6 forward and 4 reversed.
     */
    private fun findNextEpisode(episodeId: Int, episodeIter: Iterator<Episode>): Episode? {
        while (episodeIter.hasNext()) {
            if (episodeId == episodeIter.next().id && episodeIter.hasNext()) {
                return episodeIter.next()
            }
        }
        return null
    }

    /**
     * Stores the season's order number (0 if the season id is not in the list), re-shows the item,
     * then finds neighbours inside the season and, at a season edge, borrows from the adjacent
     * season.
     */
    private fun updateSeasonEpisodes(seasonId: Int, seasonsWithEpisodes: List<SeasonWithEpisodes>) {
        val selectedSeason = seasonsWithEpisodes.firstOrNull { it.season.id == seasonId }
        seasonOrderNumber = selectedSeason?.season?.orderNumber ?: 0
        showMediaItem(mediaItemFullInfo, seasonOrderNumber)
        if (selectedSeason != null) {
            val episodes = selectedSeason.episodes
            val episodeIter = episodes.iterator()
            var nextEpisode: Episode? = findNextEpisode(mediaItemId, episodeIter)
            var prevEpisode: Episode? = findNextEpisode(mediaItemId, episodes.reversed().iterator())

            val selectedSeasonPosition = seasonsWithEpisodes.indexOfFirst { it.season.id == seasonId }

            var isSeasonAvailable = false
            // At the season's last episode, the next season's first episode is offered only if
            // that season can be watched per its purchase options; otherwise next stays null.
            if (nextEpisode == null) {
                val season = seasonsWithEpisodes.getOrNull(selectedSeasonPosition + 1)

                if (season != null) {
                    isSeasonAvailable = isAvailableToWatch(season.season.purchaseOptions)
                }

                if (isSeasonAvailable) {
                    nextEpisode = season?.episodes?.firstOrNull()
                }
            }

            // Reset so the previous-season check does not inherit the next-season result.
            isSeasonAvailable = false
            // At the season's first episode, the previous season's last episode is offered under
            // the same rule, e.g. the first episode of S2 gets S1's last episode as previous when
            // S1 is available.
            if (prevEpisode == null) {
                val season = seasonsWithEpisodes.getOrNull(selectedSeasonPosition - 1)
                if (season != null) {
                    isSeasonAvailable = isAvailableToWatch(season.season.purchaseOptions)
                }

                if (isSeasonAvailable) {
                    prevEpisode = season?.episodes?.lastOrNull()
                }
            }

            viewState.showEpisodes(episodes, prevEpisode, nextEpisode)
        }
    }

    /**
     * Errors are only logged, so a failed post is not retried here.
     */
    private fun sendMediaPositionRequest(request: MediaPositionRequest) {
        mediaPositionInteractor.createMediaPosition(request).applySchedulers(rxSchedulersAbs)
            .subscribe({}, { Timber.d(it, "error on posting media position") })
            .track()
    }

    /**
     * parentIds[0] is taken as the season and grandParentIds[0] as the series; if either is
     * missing nothing happens and contentLoaded is left unchanged.
     */
    private fun loadParentSeasons(mediaItem: MediaItemFullInfo) {
        val seasonId = mediaItem.parentIds?.getOrNull(0)
        val seriesId = mediaItem.grandParentIds?.getOrNull(0)

        if (seasonId != null && seriesId != null) {
            // The cached list already holds this season, so neighbours are recomputed without a
            // request.
            if (seasons.map { season -> season.season.id }.contains(seasonId)) {
                contentLoaded = true
                updateSeasonEpisodes(seasonId, seasons)
                return
            }

            // Fetches the series' seasons, then their episodes, in one chain.
            mediaItemInteractor.getSeasons(seriesId)
                .flatMap { mediaItemInteractor.getSeasonsWithEpisodes(it.items) }
                .applySchedulers(rxSchedulersAbs)
                .subscribe({ seasonsWithEpisodes ->
                    contentLoaded = true
                    updateSeasonEpisodes(seasonId, seasonsWithEpisodes)
                    // A request error skips this, keeping the old cache and showing the error
                    // instead.
                    seasons = seasonsWithEpisodes
                }, {
                    viewState.showError(it)
                })
                .track()
        }
    }

    /**
     * Only logs when the item has no available assets; otherwise builds metadata from the first
     * asset.
     */
    private fun showMediaItem(mediaItem: MediaItemFullInfo, seasonOrderNumberTo: Int) {
        mediaItem.availableContentAssets.firstOrNull()?.let { asset ->
            val mediaMetaData = viewState.getMetadata()?.takeIf { it.asset == asset }
                ?: MediaMetaData(asset)

            val assets = mediaItem.availableContentAssets
            mediaMetaData.title = mediaItem.name
            mediaMetaData.asset = asset
            mediaMetaData.hasMoreAssets = assets.size > 1
            mediaMetaData.artPath = mediaItem.logo
            mediaMetaData.isSerial = mediaItem.type == MediaItemType.EPISODE

            viewState.showMediaItem(mediaItem, seasonOrderNumberTo, mediaMetaData)
        } ?: Timber.d("empty content assets in media item full info $mediaItem" )
    }

    /**
     * Fetches the item by mediaItemId; for an episode with a positive season id it also fetches
     * the season for its order number, otherwise pairs the item with 0.
     */
    private fun loadMediaItemFullInfo() {
        mediaItemInteractor.getMediaItem(mediaItemId)
            .flatMap { mediaItem ->
                val seasonId = mediaItem.parentIds?.getOrNull(0)
                if (mediaItem.type == MediaItemType.EPISODE && seasonId != null && seasonId > 0) {
                    mediaItemInteractor.getMediaItemWithSeasons(seasonId, false)
                        .map { Pair(mediaItem, it.mediaItemFullInfo.orderNumber) }
                } else {
                    Single.just(Pair(mediaItem, 0))
                }
            }
            .applySchedulers(rxSchedulersAbs)
            .subscribe({ (mediaItem, seasonOrderNumber) ->
                contentLoaded = true
                this.mediaItemFullInfo = mediaItem
                this.seasonOrderNumber = seasonOrderNumber
                // Takes the id from the returned item, which later reloads and lookups then use.
                mediaItemId = mediaItem.id

                showMediaItem(mediaItem, seasonOrderNumber)

                // The item is already shown; episodes additionally load seasons for the previous
                // and next episode.
                if (this.mediaItemFullInfo.isEpisodeAndHasParentId()) {
                    loadParentSeasons(this.mediaItemFullInfo)
                }
            }, { error ->
                Timber.w(error)
                // A failure in either request lands here and is shown as a connection error.
                viewState.showConnectionError()
            })
            .track()
    }

    /**
     * Once loaded, re-shows cached state without a request; otherwise starts a fresh load.
     */
    fun refresh() {
        if (contentLoaded) {
            showMediaItem(mediaItemFullInfo, seasonOrderNumber)
        } else {
            loadMediaItemFullInfo()
        }
    }

    /**
     * Cleared so refresh does not re-show the old item while the new one loads.
     */
    fun loadMediaItem(mediaItemId: Int) {
        contentLoaded = false
        this.mediaItemId = mediaItemId
        loadMediaItemFullInfo()
    }

    /**
     * Unlike loadMediaItem, leaves contentLoaded as is, so refresh during the load may re-show the
     * previous item.
     */
    fun reloadMediaItem(mediaItemId: Int) {
        this.mediaItemId = mediaItemId
        loadMediaItemFullInfo()
    }

    /**
     * Uses a supplied item directly, otherwise loads by mediaItemId; either way contentLoaded
     * starts false.
     */
    fun attachViewWithMediaItem(view: VodPlayerView, mediaItem: MediaItemFullInfo?, mediaItemId : Int) {
        super.attachView(view)
        contentLoaded = false

        if (mediaItem != null) {
            this.mediaItemFullInfo = mediaItem
            this.mediaItemId = mediaItem.id

            if (mediaItemFullInfo.isEpisodeAndHasParentId()) {
                loadParentSeasons(mediaItemFullInfo)
            } else {
                // Non-episodes need nothing more, so they count as loaded at once.
                contentLoaded = true
            }

            // Availability is checked for the first available asset only; only a purchase error
            // reaches the view, other results are ignored.
            mediaItemFullInfo.availableContentAssets.firstOrNull()
                ?.id
                ?.let { assetId ->
                    contentAvailabilityInteractor.checkMediaItemAvailability(mediaItemFullInfo.contentId(), assetId)
                        .applySchedulers(rxSchedulersAbs)
                        .subscribe({ availabilityInfo ->
                            if (availabilityInfo is AvailabilityInfo.PurchaseError) {
                                viewState.showPurchaseError()
                            }
                        }, {
                            Timber.w(it)
                        })
                        .track()
                }
        } else {
            reloadMediaItem(mediaItemId)
        }

        // this.mediaItemId is by now either the supplied item's id or the id passed in.
        mediaItemInteractor.getMediaViewForItem(this.mediaItemId)
            .applySchedulers(rxSchedulersAbs)
            .subscribe({
                // Only the first block of the media view is shown.
                it.mediaBlocks.firstOrNull()?.let { block -> viewState.showMediaBlock(block as MediaBlock) }
            }, {
                Timber.w(it)
                viewState.showError(it)
            })
            .track()

        // combineLatest emits only after all three sources have emitted; the interval ticks at
        // once and then every 300 seconds and the immediate stream is seeded, so output starts
        // with the first regular request. Each combined value is compared with the one before it
        // and dropped only when the position moved by at most 5 seconds, no tick occurred and the
        // immediate request is equal; e.g. 100, 102, 104 within one tick pass only 100, and a jump
        // to 200 passes.
        Observable.combineLatest(
            Observable.interval(0, 300, TimeUnit.SECONDS),
            mediaPositionRequests,
            immediateMediaPositionRequests.startWith(MediaPositionRequest(0, ContentType.MEDIA_ITEM, 0)),
            Function3<Long, MediaPositionRequest, MediaPositionRequest, Triple<MediaPositionRequest, MediaPositionRequest, Long>> { timer, mediaPositionRequest, immediateMediaPositionRequest ->
                Triple(mediaPositionRequest, immediateMediaPositionRequest, timer as Long)
            }
        )
            .distinctUntilChanged(BiPredicate<Triple<MediaPositionRequest, MediaPositionRequest, Long>, Triple<MediaPositionRequest, MediaPositionRequest, Long>> { t1, t2 ->
                if (abs(t1.first.timepoint - t2.first.timepoint) > 5) {
                    // The position moved by more than 5 seconds, so the request is published
                    false
                } else if (t1.third != t2.third) {
                    // Interval logic
                    false
                } else {
                    // Changing watch position has been requested
                    t1.second == t2.second
                }
            })
            .map(io.reactivex.functions.Function<Triple<MediaPositionRequest, MediaPositionRequest, Long>, MediaPositionRequest> { it.first })
            .filter { it.timepoint != 0 && it.contentId != 0 }
            .distinctUntilChanged(Functions.identity())
            .subscribe {
                sendMediaPositionRequest(it)
            }.track()
    }

    companion object
}
