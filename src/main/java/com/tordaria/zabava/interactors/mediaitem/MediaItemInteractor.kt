/*
 * Fetches media items, collections, seasons and media views from the remote API, and joins an
 * item, its view and its seasons into one MediaItemData. Episode lists go through a keyed store
 * that caches them per season id and media-position flag. The store is emptied whenever the
 * position interactor reports an update, delete or clear, so later episode reads fetch again.
 */
package com.tordaria.zabava.interactors.mediaitem

import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.EpisodeList
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.Season
import ru.rt.video.app.networkdata.data.SeasonList
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes
import ru.rt.video.app.networkdata.data.SortDir
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.MemoryPolicyHelper
import ru.rt.video.app.utils.StoreHolder
import ru.rt.video.app.utils.register

class MediaItemInteractor(
        val remoteApi: IRemoteApi,
        private val mediaPositionInteractor: MediaPositionInteractor,
        memoryPolicyHelper: MemoryPolicyHelper,
        cacheManager: CacheManager
) {
    /**
     * A data class, so store lookups match keys by value. The flag defaults to true, and
     * getSeasonsWithEpisodes relies on that default.
     */
    data class Key(val seasonId: Int, val withMediaPositions: Boolean = true)

    private val memoryPolicy = MemoryPolicyHelper[300]

    private val episodesStoreHolder = StoreHolder {
        StoreBuilder.key<Key, EpisodeList>()
                .fetcher { (seasonId, withMediaPositions) ->
                    remoteApi.getEpisodes(seasonId, withMediaPositions)
                }
                .memoryPolicy(memoryPolicy)
                .networkBeforeStale()
                .open()
    }.register(cacheManager)

    /**
     * Episode lists can carry media positions, so any position change makes every cached entry
     * outdated.
     */
    init {
        // Any change of media positions drops the cached episodes store
        Observable.merge(mediaPositionInteractor.updateSubject,
                mediaPositionInteractor.deleteSubject,
                mediaPositionInteractor.clearSubject)
                .subscribe {
                    // This clears the whole store rather than single entries, so the next episode
                    // read for any season goes back to the network.
                    episodesStoreHolder.clear()
                }
    }

    fun getCollection(id: Int) = remoteApi.getCollection(id, 0)
    fun loadMediaItems(id: Int, offset: Int?, count: Int?, query: String?, genre: String?,
                       limit: Int?, sortKey: String?, sortDir: SortDir) =
            remoteApi.getMediaItems(30, id, offset, count, query, genre, false,
                    limit, false, false, sortKey, sortDir)

    fun getMediaItemWithSeasons(id: Int, withSeasons: Boolean): Single<MediaItemData> {
        // Without seasons an empty list is supplied, so the three-way zip still has its third
        // source and hasSeasons on the result is false.
        val seasonsSingle =
                if (withSeasons)
                    getSeasons(id)
                else
                    Single.just(SeasonList.emptyList())
        // The three requests are combined by zip. If any one of them fails, the returned Single
        // fails with that error.
        return Single.zip(
                remoteApi.getMediaItem(id),
                remoteApi.getMediaViewForItem(id),
                seasonsSingle,
                Function3 { mediaItem: MediaItemFullInfo, mediaView: MediaView,
                            seasons: SeasonList ->
                    MediaItemData(mediaItem, mediaView, seasons) })
    }


    fun getMediaItem(id: Int): Single<MediaItemFullInfo> = remoteApi.getMediaItem(id)

    fun getSeasons(id: Int): Single<SeasonList> = remoteApi.getSeasons(id)

    fun getMediaViewForItem(id: Int): Single<MediaView> = remoteApi.getMediaViewForItem(id)

    fun getSeasonsWithEpisodes(seasons: List<Season>): Single<List<SeasonWithEpisodes>> =
            Observable.fromIterable(seasons)
                    .flatMapSingle { season ->
                        Single.zip(Single.just(season),
                                episodesStoreHolder.getStore()[Key(season.id)],
                                BiFunction { _: Season, response: EpisodeList ->
                                    SeasonWithEpisodes(season, response.items) })
                    }
                    .toList()
}
