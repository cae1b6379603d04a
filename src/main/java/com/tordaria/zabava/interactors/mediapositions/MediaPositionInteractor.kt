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
     * Null until the dictionary store's fetcher first gets a response; only setDictionaryItems
     * writes it.
     */
    private var dictionaryItems: List<MediaPositionDictionaryItem>? = null

    /**
     * itemIds go as one comma-separated string, e.g. ["12", "34"] becomes "12,34"; a null list
     * passes null.
     */
    fun getMediaPositions(
        itemId: String? = null,
        offset: Int = 0,
        limit: Int? = null,
        itemIds: List<String>? = null
    ): Single<List<MediaPosition>>
            = api.getMediaPositions(itemId = itemId, offset = offset, limit = limit, itemIds = itemIds?.joinToString(","))

    companion object {
        // The Int key is ignored by the fetcher, so every key loads the same dictionary.
        private fun createStore(mediaPositionInteractor: MediaPositionInteractor): Store<MediaPositionDictionary, Int> {
            return StoreBuilder.a<Int, MediaPositionDictionary, MediaPositionDictionary>()
                    .a(object : Fetcher<MediaPositionDictionary, Int> {
                        override fun a(param: Int): Single<MediaPositionDictionary> {
                            return mediaPositionInteractor.api.getMediaPositionsDictionary()
                                    .b { mediaPositionDictionary -> setDictionaryItems(mediaPositionInteractor, mediaPositionDictionary.items) }
                        }
                    })
                    .a(mediaPositionInteractor.memoryPolicyHelper.getMemoryPolicyExpires())
                    .a()
                    .b()
        }

        // Lets the companion's fetcher write the given instance's private field.
        private fun setDictionaryItems(mediaPositionInteractor: MediaPositionInteractor, items: List<MediaPositionDictionaryItem>) {
            mediaPositionInteractor.dictionaryItems = items
        }
    }

    private val dictionaryStoreHolder = StoreHolder { createStore(this) }.register(cacheManager)
    /**
     * PublishSubject does not replay: only observers subscribed at emission time see an update.
     */
    val updateSubject = PublishSubject.create<UpdatedMediaPositionData>()
    val deleteSubject = PublishSubject.create<MediaPosition>()
    val clearSubject = PublishSubject.create<Unit>()

    fun loadMediaPositionData(contentType: ContentType, contentId: Int)
            : Single<MediaPositionData> {
        return api.getMediaPositionData(contentType, contentId)
    }

    /**
     * The create response's contentType and contentId are used to fetch the full position data,
     * which is sent to updateSubject with the original request.
     */
    fun createMediaPosition(request: MediaPositionRequest)
            : Single<MediaPositionData> =
        api.createMediaPosition(request)
            .a { response ->
                api.getMediaPositionData(response.contentType, response.contentId) }
            .b { mediaPositionData ->
                updateSubject.b(UpdatedMediaPositionData(request, mediaPositionData))
        }

    /**
     * From and to are both the saved timepoint and the limit is 1, so at most one program is
     * taken.
     */
    fun loadChannelMediaPosition(channelId: Int) : Single<MediaPosition> {
        return loadMediaPositionData(ContentType.CHANNEL, channelId)
            .a { mediaPositionData ->
                val timepoint = mediaPositionData.timepoint
                // Передача канала, которая шла в момент сохранённой позиции
                api.getEpg(
                    channelIds = channelId.toString(),
                    epgFromDatetime = timepoint,
                    epgToDatetime = timepoint,
                    epgLimit = 1)
                    .d { response ->
                        if(response.items.isNotEmpty() && response.items[0].channelPrograms.isNotEmpty())
                            // Typed EPG, not CHANNEL, because it carries the program rather than
                            // the channel; no channel or no program gives null.
                            MediaPosition(
                                contentType = ContentType.EPG,
                                data = mediaPositionData,
                                channelProgram = response.items[0].channelPrograms[0])
                        else null
                    }
            }
    }
}
