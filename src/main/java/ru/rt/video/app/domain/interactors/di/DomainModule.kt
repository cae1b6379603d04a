/*
 * Dagger module that builds the domain interactors. It feeds each one the APIs, connectivity
 * manager, cache manager and repository from IDomainDependencies, plus a MemoryPolicyHelper made
 * here.
 */
package ru.rt.video.app.domain.interactors.di

import android.net.ConnectivityManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.rt.video.app.api.IIpApi
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.domain.interactors.IpApiInteractor
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor
import ru.rt.video.app.domain.interactors.repositories.ISystemInfoRepository
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.MemoryPolicyHelper

@Module
object DomainModule {

    @JvmStatic
    @Singleton
    @Provides
    fun createIpApiInteractor(
            ipApi: IIpApi,
            memoryPolicyHelper: MemoryPolicyHelper): IpApiInteractor {
        return IpApiInteractor(ipApi, memoryPolicyHelper)
    }

    @JvmStatic
    @Singleton
    @Provides
    fun createHelpInteractor(api: IRemoteApi,
                             connectivityManager: ConnectivityManager,
                             cacheManager: CacheManager,
                             memoryPolicyHelper: MemoryPolicyHelper,
                             systemInfoRepository: ISystemInfoRepository): HelpInteractor {
        // Argument order must match the HelpInteractor constructor: api, connectivityManager,
        // cacheManager, memoryPolicyHelper, systemInfoRepository.
        return HelpInteractor(api, connectivityManager, cacheManager, memoryPolicyHelper, systemInfoRepository)
    }
    
    @JvmStatic
    @Singleton
    @Provides
    fun createMemoryPolicyHelper(): MemoryPolicyHelper {
        // Built here rather than taken from IDomainDependencies, so the component owns this
        // helper.
        return MemoryPolicyHelper()
}
}
