/*
 * AgeLimitsInteractor serves the age level list through a Store. The Store is built by
 * createStore, handed to StoreHolder as a factory, and registered with the CacheManager. On a
 * cache miss, AgeLevelListFetcher calls the remote API.
 */
package com.tordaria.zabava.interactors.profile

import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder

import io.reactivex.Single

import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.MemoryPolicyHelper
import ru.rt.video.app.utils.StoreHolder
import ru.rt.video.app.utils.register

class AgeLimitsInteractor(
    internal val remoteApi: IRemoteApi,
    private val memoryPolicyHelper: MemoryPolicyHelper,
    cacheManager: CacheManager
) {
    /**
     * createStore is passed as a function reference, so the holder decides when the store gets
     * built.
     */
    private val ageLevelStoreHolder = StoreHolder(::createStore).register(cacheManager)

    /**
     * With networkBeforeStale, a stale memory entry triggers a network fetch, and Store falls back
     * to the stale value if that fetch fails.
     */
    private fun createStore(): Store<AgeLevelList, Int> =
        StoreBuilder.key<Int, AgeLevelList>()
            .fetcher(AgeLevelListFetcher(this))
            .memoryPolicy(MemoryPolicyHelper.createMemoryPolicy())
            .networkBeforeStale()
            .open()

    /**
     * Every read uses key 0, so the whole list sits under one cache entry; each access asks the
     * holder for its store.
     */
    val ageLevels: Single<AgeLevelList>
        get() = ageLevelStoreHolder.getStore().get(0)
}
