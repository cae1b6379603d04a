/*
 * Supplies AgeLimitsInteractor instances for Dagger. It holds providers for the remote API, the
 * memory policy helper and the cache manager. Each get() takes a value from each provider and
 * passes them to the static InteractorsModule.provideAgeLimitsInteractor. The factory keeps no
 * result, so any single-instance behaviour must come from wrapping it, for example in DoubleCheck.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.MemoryPolicyHelper;

public final class InteractorsModule_ProvideAgeLimitsInteractor$core_userReleaseFactory
        implements Factory<AgeLimitsInteractor> {
    private final InteractorsModule module;
    private final Provider<IRemoteApi> remoteApiProvider;
    private final Provider<MemoryPolicyHelper> memoryPolicyHelperProvider;
    private final Provider<CacheManager> cacheManagerProvider;

    private InteractorsModule_ProvideAgeLimitsInteractor$core_userReleaseFactory(
            InteractorsModule module,
            Provider<IRemoteApi> remoteApiProvider,
            Provider<MemoryPolicyHelper> memoryPolicyHelperProvider,
            Provider<CacheManager> cacheManagerProvider) {
        this.module = module;
        this.remoteApiProvider = remoteApiProvider;
        this.memoryPolicyHelperProvider = memoryPolicyHelperProvider;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    /**
     * create() is the only way to build this factory, because the constructor is private.
     */
    public static InteractorsModule_ProvideAgeLimitsInteractor$core_userReleaseFactory create(
            InteractorsModule module,
            Provider<IRemoteApi> remoteApiProvider,
            Provider<MemoryPolicyHelper> memoryPolicyHelperProvider,
            Provider<CacheManager> cacheManagerProvider) {
        return new InteractorsModule_ProvideAgeLimitsInteractor$core_userReleaseFactory(
                module, remoteApiProvider, memoryPolicyHelperProvider, cacheManagerProvider);
    }

    @Override
    public AgeLimitsInteractor get() {
        // The three provider values are passed in the same order as the provide method's
        // parameters. A null result becomes a NullPointerException instead of a null interactor.
        return Preconditions.checkNotNull(
                InteractorsModule.provideAgeLimitsInteractor(
                        remoteApiProvider.get(), memoryPolicyHelperProvider.get(), cacheManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
