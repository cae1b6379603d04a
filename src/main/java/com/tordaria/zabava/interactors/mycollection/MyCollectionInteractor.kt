/*
 * Serves the collection dictionary through a cached Store and fetches collection pages directly
 * from the remote API. The dictionary request goes through a Store built with the helper's memory
 * policy and refreshOnStale, so repeated getDictionary calls can be answered from memory.
 * Collection pages bypass any cache and are mapped to a flat item list paired with the server's
 * total count.
 */
package com.tordaria.zabava.interactors.mycollection

import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import io.reactivex.Single
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.MyCollectionDictionary
import ru.rt.video.app.networkdata.data.SortDir
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.MemoryPolicyHelper
import ru.rt.video.app.utils.StoreHolder
import ru.rt.video.app.utils.register

class MyCollectionInteractor(private val remoteApi: IRemoteApi,
                             memoryPolicyHelper: MemoryPolicyHelper,
                             cacheManager: CacheManager) {

    private val memoryPolicy = memoryPolicyHelper.createMemoryPolicy()
    private val storeHolder = StoreHolder { createStore() }.register(cacheManager)
    private var cachedDictionary: MyCollectionDictionary? = null

    data class MyCollectionResult(val items: List<Any>,
                                  private val totalItems: Int)

    private fun createStore() = StoreBuilder.key<Int, MyCollectionDictionary>()
            .fetcher(object : Fetcher<MyCollectionDictionary, Int> {
                override fun fetch(key: Int): Single<MyCollectionDictionary> {
                    // Each successful network fetch also writes the dictionary into
                    // cachedDictionary.
                    return remoteApi.getMyCollectionDictionary()
                            .doOnSuccess { cachedDictionary = it }
                }
            })
            .memoryPolicy(memoryPolicy)
            .refreshOnStale()
            .open()

    /**
     * Every call uses key 0, so the Store holds a single dictionary entry.
     */
    fun getDictionary(): Single<MyCollectionDictionary> = storeHolder.getStore().get(0)

    fun getMyCollection(
            filters: String,
            limit: Int? = DEFAULT_SMALL_LIMIT,
            page: Int? = null,
            order: String? = null,
            dir: SortDir? = null
    ): Single<MyCollectionResult> {
        return remoteApi.getMyCollection(filters, page, limit, null, order, dir)
                .map { response ->
                    val mediaItems = response.items?.mapNotNullTo(arrayListOf()) { it.item } ?: arrayListOf()
                    MyCollectionResult(mediaItems, response.totalItems)
                }
    }

    companion object {
        private const val DEFAULT_SMALL_LIMIT = 20
    }
}
