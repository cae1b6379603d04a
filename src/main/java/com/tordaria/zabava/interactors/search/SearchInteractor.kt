/*
 * Serves search results through a Store cache. search() wraps its arguments in a StoreKey, and the
 * Store calls remoteApi.search with that key's fields whenever it needs data.
 */
package com.tordaria.zabava.interactors.search

import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder

import io.reactivex.Single

import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.SearchResponse
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.MemoryPolicyHelper
import ru.rt.video.app.utils.StoreHolder
import ru.rt.video.app.utils.register

class SearchInteractor(val remoteApi: IRemoteApi, private val memoryPolicyHelper: MemoryPolicyHelper, cacheManager: CacheManager) {

    private val searchStoreHolder: StoreHolder<SearchResponse, StoreKey> = StoreHolder({ crateStore() }).register(cacheManager)

    companion object {

        // Read at each search() call that leaves out limit, so changing it alters both the default
        // and the cache key that later calls use.
        internal var defaultLimit = 20
    }

    private fun crateStore(): Store<SearchResponse, StoreKey> = with(StoreBuilder.key<StoreKey, SearchResponse>()
            .fetcher { remoteApi.search(query = it.query, offset = it.offset, limit = it.limit) }){
        memoryPolicy(MemoryPolicyHelper.createMemoryPolicy(60L))
    }.networkBeforeStale().open()

    fun search(query: String, offset: Int, limit: Int = defaultLimit): Single<SearchResponse> {
        return searchStoreHolder.getStore().get(StoreKey(query, offset, limit))
    }

    /**
     * Data-class equality makes each query, offset and limit triple its own cache entry, so each
     * page of one query is cached separately.
     */
    internal data class StoreKey(val query: String, val offset: Int, val limit: Int)
}
