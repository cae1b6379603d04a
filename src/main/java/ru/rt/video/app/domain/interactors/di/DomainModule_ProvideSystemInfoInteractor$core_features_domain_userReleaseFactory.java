/*
 * Builds a HelpInteractor by taking a remote API, a connectivity manager, a cache manager, a
 * memory policy helper and a system info repository from five providers and passing them to
 * DomainModule.createHelpInteractor. The component supplies plain providers for four of these
 * inputs, and each of those reads IDomainDependencies on every call. For the memory policy helper
 * it supplies a cached provider. The factory caches nothing, so every get() fetches all five
 * inputs again and returns a new interactor; only the component's DoubleCheck wrapper makes it one
 * per component.
 */
package ru.rt.video.app.domain.interactors.di;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor;
import ru.rt.video.app.domain.interactors.repositories.ISystemInfoRepository;
import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.MemoryPolicyHelper;

public final class DomainModule_ProvideSystemInfoInteractor$core_features_domain_userReleaseFactory implements Factory<HelpInteractor> {
    private final DomainModule module;
    /**
     * Providers are kept instead of values, so building the component fetches nothing; the values
     * are fetched only in get().
     */
    private final Provider<IRemoteApi> remoteApiProvider;
    private final Provider<ConnectivityManager> connectivityManagerProvider;
    private final Provider<CacheManager> cacheManagerProvider;
    private final Provider<MemoryPolicyHelper> memoryPolicyHelperProvider;
    private final Provider<ISystemInfoRepository> systemInfoRepositoryProvider;

    /**
     * The parameters map in order: provider is the remote API, provider2 the connectivity manager,
     * provider3 the cache manager, provider4 the memory policy helper and provider5 the system
     * info repository.
     */
    private DomainModule_ProvideSystemInfoInteractor$core_features_domain_userReleaseFactory(DomainModule domainModule,
                                                                                             Provider<IRemoteApi> provider,
                                                                                             Provider<ConnectivityManager>
                                                                                                 provider2,
                                                                                             Provider<CacheManager> provider3,
                                                                                             Provider<MemoryPolicyHelper> provider4,
                                                                                             Provider<ISystemInfoRepository> provider5) {
        this.module = domainModule;
        this.remoteApiProvider = provider;
        this.connectivityManagerProvider = provider2;
        this.cacheManagerProvider = provider3;
        this.memoryPolicyHelperProvider = provider4;
        this.systemInfoRepositoryProvider = provider5;
    }

    /**
     * The component calls this static creator once with its five providers, and the creator only
     * stores them.
     */
    public static DomainModule_ProvideSystemInfoInteractor$core_features_domain_userReleaseFactory a(DomainModule domainModule,
                                                                                                      Provider<IRemoteApi> provider,
                                                                                                      Provider<ConnectivityManager>
                                                                                                          provider2,
                                                                                                      Provider<CacheManager> provider3,
                                                                                                      Provider<MemoryPolicyHelper>
                                                                                                          provider4,
                                                                                                      Provider<ISystemInfoRepository>
                                                                                                          provider5) {
        return new DomainModule_ProvideSystemInfoInteractor$core_features_domain_userReleaseFactory(domainModule,
                provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public HelpInteractor get() {
        // The five get() calls run left to right before createHelpInteractor, so a dependency
        // provider that finds null throws before any interactor is made. A null result from the
        // module method itself throws NullPointerException with this message.
        return Preconditions.checkNotNull(DomainModule.createHelpInteractor(this.remoteApiProvider.get(),
                this.connectivityManagerProvider.get(), this.cacheManagerProvider.get(), this.memoryPolicyHelperProvider.get(),
                this.systemInfoRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
