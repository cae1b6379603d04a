/*
 * Wraps the remote API for saved media playback positions and announces changes to listeners.
 * Creating, deleting and clearing wait for the server call to succeed, then push an event on
 * updateSubject, deleteSubject or clearSubject. These PublishSubjects replay nothing, so only
 * current subscribers get the event, and a failed call emits nothing. The position dictionary is
 * fetched through a Store with an expiring memory policy, held by a StoreHolder registered with
 * the cache manager, and each fetch also copies its items into dictionaryItems.
 */
package com.tordaria.zabava.interactors.mediapositions

import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.MediaPosition
import ru.rt.video.app.networkdata.data.MediaPositionData
import ru.rt.video.app.networkdata.data.MediaPositionDictionary
import ru.rt.video.app.networkdata.data.MediaPositionDictionaryItem
import ru.rt.video.app.networkdata.data.MediaPositionRequest
import ru.rt.video.app.networkdata.data.MediaPositionsResponse
import ru.rt.video.app.networkdata.data.ServerResponse
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.MemoryPolicyHelper
import ru.rt.video.app.utils.StoreHolder
import ru.rt.video.app.utils.register

class MediaPositionInteractor(
    private val api: IRemoteApi,
    private val memoryPolicyHelper: MemoryPolicyHelper,
    cacheManager: CacheManager
) {

    /**
     * Items of the latest dictionary fetched through the store; null until a fetch succeeds,
     * replaced on each later one.
     */
    private var dictionaryItems: List<MediaPositionDictionaryItem>? = null

    /**
     * Pass-through to the API; itemIds are sent as one comma-joined string, e.g. ["a", "b"]
     * becomes "a,b", and a null list stays null.
     */
    fun getMediaPositions(
        itemId: String? = null,
        offset: Int = 0,
        limit: Int? = null,
        itemIds: List<String>? = null
    ): Single<MediaPositionsResponse>
            = api.getMediaPositions(itemId = itemId, offset = offset, limit = limit, itemIds = itemIds?.joinToString(","))

    companion object {
        private fun createStore(mediaPositionInteractor: MediaPositionInteractor): Store<MediaPositionDictionary, Int> {
            // The fetcher ignores its Int key, so every key loads the same dictionary;
            // networkBeforeStale makes an expired memory entry be refreshed from the network
            // before stale data is used.
            return StoreBuilder.parsedWithKey<Int, MediaPositionDictionary, MediaPositionDictionary>()
                    .fetcher(object : Fetcher<MediaPositionDictionary, Int> {
                        override fun fetch(param: Int): Single<MediaPositionDictionary> {
                            return mediaPositionInteractor.api.getMediaPositionsDictionary()
                                    .doOnSuccess { mediaPositionDictionary -> setDictionaryItems(mediaPositionInteractor, mediaPositionDictionary.items) }
                        }
                    })
                    .memoryPolicy(mediaPositionInteractor.memoryPolicyHelper.getMemoryPolicyExpires())
                    .networkBeforeStale()
                    .open()
        }

        // Kept in the companion so the fetcher, built there, can write the private field of the
        // given instance.
        private fun setDictionaryItems(mediaPositionInteractor: MediaPositionInteractor, items: List<MediaPositionDictionaryItem>) {
            mediaPositionInteractor.dictionaryItems = items
        }
    }

    /**
     * Passes this so the store's fetcher uses this instance's api and memoryPolicyHelper.
     */
    val dictionaryStoreHolder = StoreHolder { createStore(this) }.register(cacheManager)
    val updateSubject = PublishSubject.create<UpdatedMediaPositionData>()
    val deleteSubject = PublishSubject.create<MediaPosition>()
    val clearSubject = PublishSubject.create<Unit>()

    fun loadMediaPositionData(contentType: ContentType, contentId: Int)
            : Single<MediaPositionData> {
        return api.getMediaPositionData(contentType, contentId)
    }

    /**
     * Reloads the full position data using the content type and id from the create response, then
     * emits the request with that data on updateSubject; if either call fails, nothing is emitted.
     */
    fun createMediaPosition(request: MediaPositionRequest)
            : Single<MediaPositionData> =
        api.createMediaPosition(request)
            .flatMap { response ->
                api.getMediaPositionData(response.contentType, response.contentId) }
            .doOnSuccess { mediaPositionData ->
                updateSubject.onNext(UpdatedMediaPositionData(request, mediaPositionData))
        }

    fun loadChannelMediaPosition(channelId: Int) : Single<MediaPosition> {
        // Example: a saved timepoint of 1000 queries the EPG from 1000 to 1000 with a limit of 1,
        // asking for the one programme at that moment.
        return loadMediaPositionData(ContentType.CHANNEL, channelId)
            .flatMap { mediaPositionData ->
                val timepoint = mediaPositionData.timepoint
                // Передача канала, которая шла в момент сохранённой позиции
                api.getEpg(
                    channelIds = channelId.toString(),
                    epgFromDatetime = timepoint.toLong(),
                    epgToDatetime = timepoint.toLong(),
                    epgLimit = 1)
                    .map { response ->
                        if(response.items.isNotEmpty() && response.items[0].channelPrograms.isNotEmpty())
                            // Typed EPG, not CHANNEL, because it carries the program rather than
                            // the channel; no channel or no program ends in an error.
                            MediaPosition(
                                contentType = ContentType.EPG,
                                data = mediaPositionData,
                                epg = response.items[0].channelPrograms[0])
                        else throw NoSuchElementException("No programme of channel $channelId at $timepoint")
                    }
            }
    }

    /**
     * Requires a non-null id, otherwise !! throws before any request; deleteSubject hears of the
     * removal only after the server succeeds.
     */
    fun deleteMediaPosition(mediaPosition: MediaPosition): Single<ServerResponse> =
        api.deleteMediaPosition(mediaPosition.contentType, mediaPosition.id!!)
            .doOnSuccess(DeleteMediaPositionConsumer(this, mediaPosition))

    /**
     * Deletes every saved position, or those of one content type.
     */
    fun clearMediaPositions(contentType: ContentType? = null): Single<ServerResponse> =
        api.clearMediaPositions(contentType).doOnSuccess(ClearMediaPositionsConsumer(this))
}
