/*
 * Builds an IpApiInteractor by passing the IIpApi and MemoryPolicyHelper taken from its two
 * providers to DomainModule.createIpApiInteractor. The factory keeps no result: each get() builds
 * a new interactor, and only the component's DoubleCheck wrapper limits it to one.
 */
package ru.rt.video.app.domain.interactors.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IIpApi;
import ru.rt.video.app.domain.interactors.IpApiInteractor;
import ru.rt.video.app.utils.MemoryPolicyHelper;

public final class DomainModule_ProvideIpApiInteractor$core_features_domain_userReleaseFactory implements Factory<IpApiInteractor> {
    private final DomainModule module;
    private final Provider<IIpApi> ipApiProvider;
    private final Provider<MemoryPolicyHelper> memoryPolicyHelperProvider;

    private DomainModule_ProvideIpApiInteractor$core_features_domain_userReleaseFactory(DomainModule domainModule,
                                                                                        Provider<IIpApi> provider,
                                                                                        Provider<MemoryPolicyHelper> provider2) {
        this.module = domainModule;
        this.ipApiProvider = provider;
        this.memoryPolicyHelperProvider = provider2;
    }

    /**
     * This static creator only stores the providers, so they may stay lazy; nothing is fetched
     * until get().
     */
    public static DomainModule_ProvideIpApiInteractor$core_features_domain_userReleaseFactory a(DomainModule domainModule,
                                                                                                 Provider<IIpApi> provider,
                                                                                                 Provider<MemoryPolicyHelper> provider2) {
        return new DomainModule_ProvideIpApiInteractor$core_features_domain_userReleaseFactory(domainModule, provider, provider2);
    }

    @Override
    public IpApiInteractor get() {
        // Both providers are queried in argument order on every call, and a null result from the
        // module method throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                DomainModule.createIpApiInteractor(this.ipApiProvider.get(), this.memoryPolicyHelperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
