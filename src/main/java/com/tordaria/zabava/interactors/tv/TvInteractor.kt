package com.tordaria.zabava.interactors.tv

import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgData
import ru.rt.video.app.networkdata.data.EpgResponse
import ru.rt.video.app.networkdata.data.TvDictionary
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.MemoryPolicyHelper
import ru.rt.video.app.utils.Optional
import ru.rt.video.app.utils.StoreHolder
import ru.rt.video.app.utils.register
import ru.rt.video.app.utils.timesync.SyncedTime
import ru.rt.video.app.utils.toOptional
import java.util.concurrent.TimeUnit

/**
 * Channels, their programmes (EPG) and the TV dictionary. The channel list and the dictionary are
 * cached until the cache manager is cleared; programmes are always requested. Times are unix
 * seconds.
 */
class TvInteractor(
    private val memoryPolicyHelper: MemoryPolicyHelper,
    cacheManager: CacheManager,
    favoritesInteractor: FavoritesInteractor,
    resourceResolver: IResourceResolver,
    val api: IRemoteApi
) {
    data class ChannelEpgPair(val channel: Channel, val epg: Epg?)

    private val channelsStoreHolder = StoreHolder { createChannelsStore() }.register(cacheManager)
    private val tvDictionaryStoreHolder = StoreHolder { createTvDictionaryStore() }.register(cacheManager)
    private var cachedChannels: List<Channel>? = null

    init {
        // Keeps the favourite flag of the cached channels in step with favourite changes.
        favoritesInteractor.observeFavoriteState()
            .filter { it.contentType == ContentType.CHANNEL }
            .subscribe { state -> cachedChannels?.firstOrNull { it.id == state.contentId }?.isFavorite = state.isFavorite }
    }

    private fun createChannelsStore(): Store<List<Channel>, Unit> =
        StoreBuilder.key<Unit, List<Channel>>()
            .fetcher { loadChannels2().doOnSuccess { cachedChannels = it } }
            .memoryPolicy(memoryPolicyHelper.createMemoryPolicy())
            .networkBeforeStale()
            .open()

    private fun createTvDictionaryStore(): Store<TvDictionary, Unit> =
        StoreBuilder.key<Unit, TvDictionary>()
            .fetcher { api.getTvDictionary() }
            .memoryPolicy(memoryPolicyHelper.createMemoryPolicy())
            .networkBeforeStale()
            .open()

    /**
     * The channel list, from the cache when it holds one.
     */
    fun loadChannels(): Single<List<Channel>> = channelsStoreHolder.getStore().get(Unit)

    /**
     * The channel list straight from the server.
     */
    fun loadChannels2(): Single<List<Channel>> = api.getChannels().map { it.items }

    fun getChannel(channelId: Int): Single<Optional<Channel>> =
        loadChannels().map { channels -> channels.firstOrNull { it.id == channelId }.toOptional() }

    /**
     * One channel straight from the server, with its current blocked state.
     */
    fun fetchChannel(channelId: Int): Single<Channel> = api.getChannel(channelId)

    fun getTvDictionary(): Single<TvDictionary> = tvDictionaryStoreHolder.getStore().get(Unit)

    fun loadEpgById(epgId: Int): Single<Epg> = api.getEpgById(epgId)

    /**
     * The programmes of a channel that overlap the interval from startTime to endTime.
     */
    fun loadEpgBlock(channelId: Int, startTime: Long, endTime: Long): Single<List<Epg>> =
        api.getEpg(channelId.toString(), startTime, endTime).map { programsOf(it, channelId) }

    fun getEpgBlock(channelId: Int, startTime: Long, endTime: Long): Single<List<Epg>> = loadEpgBlock(channelId, startTime, endTime)

    fun loadChannelEpgs(channelId: Int, startTime: Long, endTime: Long): Single<List<Epg>> = loadEpgBlock(channelId, startTime, endTime)

    /**
     * The programme on air now, empty when the channel has none.
     */
    fun loadCurrentEpg(channelId: Int): Single<Optional<Epg>> {
        val now = nowInSeconds()
        return api.getEpg(channelId.toString(), now, now, 1)
            .map { response -> programsOf(response, channelId).firstOrNull()?.also { it.isCurrentEpg = true }.toOptional() }
    }

    fun loadCurrentEpgWithGenre(channelId: Int): Single<Optional<EpgData>> =
        Single.zip(loadCurrentEpg(channelId), getTvDictionary(),
            BiFunction<Optional<Epg>, TvDictionary, Optional<EpgData>> { epg, dictionary ->
                epg.value?.let { EpgData(it, dictionary.epgGenres.firstOrNull { genre -> genre.id == it.genre }) }.toOptional()
            })

    /**
     * Every channel with the programme on air now, or null where there is none; one EPG request
     * serves all channels.
     */
    fun loadChannelsWithCurrentEpgs(): Single<List<ChannelEpgPair>> =
        loadChannels().flatMap { channels ->
            if (channels.isEmpty()) return@flatMap Single.just(emptyList<ChannelEpgPair>())
            val now = nowInSeconds()
            api.getEpg(channels.joinToString(",") { it.id.toString() }, now, now, 1)
                .map { response ->
                    channels.map { channel ->
                        ChannelEpgPair(channel, programsOf(response, channel.id).firstOrNull()?.also { it.isCurrentEpg = true })
                    }
                }
        }

    private fun programsOf(response: EpgResponse, channelId: Int): List<Epg> =
        response.items.firstOrNull { it.channelId == channelId }?.channelPrograms ?: emptyList()

    private fun nowInSeconds() = TimeUnit.MILLISECONDS.toSeconds(SyncedTime.currentTimeMillis())
}
