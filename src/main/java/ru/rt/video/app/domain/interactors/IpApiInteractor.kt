/*
 * Keeps one cached IpData for the app, fetched via ipApi and shared through a Store keyed by Unit.
 */
package ru.rt.video.app.domain.interactors

import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import kotlin.Unit
import ru.rt.video.app.api.IIpApi
import ru.rt.video.app.networkdata.ipapi.IpData
import ru.rt.video.app.utils.MemoryPolicyHelper

class IpApiInteractor(
        private val ipApi: IIpApi,
        memoryPolicyHelper: MemoryPolicyHelper) {

    /**
     * A Unit key gives one entry; an expired entry is fetched from network before stale data is
     * used.
     */
    val ipDataStore: Store<IpData, Unit> = StoreBuilder.key<Unit, IpData>()
            .fetcher { ipApi.getIpData() }
            .memoryPolicy(MemoryPolicyHelper.createMemoryPolicy()).networkBeforeStale().open()

}
