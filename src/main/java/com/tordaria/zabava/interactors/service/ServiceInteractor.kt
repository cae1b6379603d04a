/*
 * Gives access to service data. Service dictionaries come through two Store caches, each built by
 * a lambda handed to a StoreHolder that is registered with the cache manager. Media view, service
 * lists, single services and service items go straight to the remote API. dictionaryWithServices
 * joins both paths: it reads the cached all-services dictionary, then requests each type's
 * services.
 */
package com.tordaria.zabava.interactors.service

import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder

import io.reactivex.Single

import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.GetServiceItemsResponse
import ru.rt.video.app.networkdata.data.ListServicesResponse
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.ServiceDictionary
import ru.rt.video.app.networkdata.data.ServiceTypeData
import ru.rt.video.app.networkdata.data.ServicesDictionaryResponse
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.MemoryPolicyHelper
import ru.rt.video.app.utils.StoreHolder
import ru.rt.video.app.utils.register

class ServiceInteractor(
    private val api: IRemoteApi,
    private val memoryPolicyHelper: MemoryPolicyHelper,
    cacheManager: CacheManager
) {

    /**
     * Keyed by service id, so each id is fetched and cached on its own.
     */
    val serviceDictionaryStoreHolder: StoreHolder<ServiceDictionary, Int> =
            StoreHolder({ createServiceDictionaryStore() }).register(cacheManager)

    val allServicesDictionaryStoreHolder: StoreHolder<ServicesDictionaryResponse, Int> =
            StoreHolder({ createAllServicesDictionaryStore() }).register(cacheManager)

    private fun createServiceDictionaryStore(): Store<ServiceDictionary, Int> = with(StoreBuilder.key<Int, ServiceDictionary>()
        .fetcher(object : Fetcher<ServiceDictionary, Int> {
            override fun fetch(serviceId: Int) = api.getServiceDictionary(serviceId)
        })){ memoryPolicy(MemoryPolicyHelper.createDefaultMemoryPolicy()) }.networkBeforeStale().open()

    /**
     * The fetcher ignores its key, so every Int key makes the same request. Callers use 0, and any
     * other key would only add a second cache entry for the same data.
     */
    private fun createAllServicesDictionaryStore(): Store<ServicesDictionaryResponse, Int> = with(StoreBuilder.key<Int, ServicesDictionaryResponse>()
        .fetcher(object : Fetcher<ServicesDictionaryResponse, Int> {
            override fun fetch(key: Int) = api.getAllServicesDictionary()
        })
    ){ memoryPolicy(MemoryPolicyHelper.createDefaultMemoryPolicy()) }.networkBeforeStale().open()

    /**
     * A getter, so every read starts a new API call with no caching.
     */
    val servicesMediaView: Single<MediaView>
        get() = api.getServicesMediaView()

    fun getServiceDictionary(serviceId: Int): Single<ServiceDictionary> =
            serviceDictionaryStoreHolder.getStore().get(serviceId)

    fun getServices(dictionaryId: Int? = null): Single<ListServicesResponse> =
            api.getServices(dictionaryId)

    // Loads the services of every service type from the dictionary and pairs them with their type
    val dictionaryWithServices: Single<List<ServiceTypeData>>
        get() = with(allServicesDictionaryStoreHolder.getStore().get(0)){
            // Each with block returns its last expression, so one stage's result becomes the
            // receiver of the next.
            with(flatMapObservable(DictionaryItemsFunction)){
                // flatMapSingle runs the per-type requests concurrently and emits pairs as they
                // finish, so the list order can differ from the dictionary order. One failed
                // request fails the whole Single, and an empty items list gives an empty list.
                with(flatMapSingle{ serviceTypeItem ->
                    getServices(serviceTypeItem.id)
                            .map{ ServiceTypeData(serviceTypeItem, it.items) }
                    }){ toList() }
            }
        }

    fun getService(serviceId: Int): Single<Service> =
            api.getService(serviceId)

    /**
     * genres and channelThemes are ids joined with commas; null leaves the filter out.
     */
    fun getServiceItems(serviceId: Int, limit: Int, offset: Int, genres: String?, channelThemes: String?): Single<GetServiceItemsResponse> =
            api.getServiceItems(serviceId, limit, offset, genres, channelThemes)
}
