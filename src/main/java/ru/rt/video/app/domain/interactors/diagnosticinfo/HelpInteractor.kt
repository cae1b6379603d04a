/*
 * Serves SystemInfo and the active network type for diagnostics. getSystemInfo goes through a
 * Store built by createStore. Each fresh network fetch also saves the result to
 * ISystemInfoRepository.
 */
package ru.rt.video.app.domain.interactors.diagnosticinfo

import android.net.ConnectivityManager
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import io.reactivex.Single
import io.reactivex.functions.Consumer
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.domain.interactors.repositories.ISystemInfoRepository
import ru.rt.video.app.networkdata.data.SystemInfo
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.MemoryPolicyHelper
import ru.rt.video.app.utils.StoreHolder
import ru.rt.video.app.utils.register

class HelpInteractor(
        private val api: IRemoteApi,
        private val connectivityManager: ConnectivityManager,
        cacheManager: CacheManager,
        private val memoryPolicyHelper: MemoryPolicyHelper,
        private val preferences: ISystemInfoRepository) {

    /**
     * createStore is passed as a factory, so the holder can build the Store when asked; the holder
     * is registered with cacheManager.
     */
    private val storeHolder = StoreHolder(this::createStore).register(cacheManager)

    private fun createStore(): Store<SystemInfo, Unit> {
        return StoreBuilder.key<Unit, SystemInfo>()
                .fetcher {
                    // Saving happens only on successful network fetches; values served from the
                    // memory cache are not saved again.
                    api.getSystemInfo().doOnSuccess(Consumer<SystemInfo> {
                        preferences.saveSystemInfo(it)
                    })
                }
                .memoryPolicy(MemoryPolicyHelper.createMemoryPolicy()).networkBeforeStale().open()
    }

    fun activeNetworkTypeName(): String? {
        // Null when there is no active network.
        return connectivityManager.activeNetworkInfo?.typeName
    }

    fun getSystemInfo(): Single<SystemInfo> {
        // Unit is the only key, so every call reads the same cached entry.
        return storeHolder.getStore().get(Unit)
    }
}
