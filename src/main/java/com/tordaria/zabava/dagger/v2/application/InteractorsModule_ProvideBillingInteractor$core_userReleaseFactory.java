/*
 * Supplies BillingInteractor instances for Dagger. It keeps five dependency providers, for the
 * remote API, core preferences, purchase dispatcher, cache manager and app info helper, plus the
 * module. Each get() pulls one value from every provider and passes them to the static
 * InteractorsModule.provideBillingInteractor. Nothing is cached in the factory, so each call
 * builds through the provide method again unless a caller wraps the factory in a caching provider.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.service.purchase.PurchaseServiceDispatcher;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.utils.AppInfoHelper;
import ru.rt.video.app.utils.CacheManager;

public final class InteractorsModule_ProvideBillingInteractor$core_userReleaseFactory
        implements Factory<BillingInteractor> {
    private final InteractorsModule module;
    private final Provider<IRemoteApi> remoteApiProvider;
    private final Provider<CorePreferences> corePreferencesProvider;
    private final Provider<PurchaseServiceDispatcher> purchaseServiceDispatcherProvider;
    private final Provider<CacheManager> cacheManagerProvider;
    private final Provider<AppInfoHelper> appInfoHelperProvider;

    /**
     * The providers are stored without null checks. A null provider would only fail when get()
     * dereferences it.
     */
    private InteractorsModule_ProvideBillingInteractor$core_userReleaseFactory(
            InteractorsModule module,
            Provider<IRemoteApi> remoteApiProvider,
            Provider<CorePreferences> corePreferencesProvider,
            Provider<PurchaseServiceDispatcher> purchaseServiceDispatcherProvider,
            Provider<CacheManager> cacheManagerProvider,
            Provider<AppInfoHelper> appInfoHelperProvider) {
        this.module = module;
        this.remoteApiProvider = remoteApiProvider;
        this.corePreferencesProvider = corePreferencesProvider;
        this.purchaseServiceDispatcherProvider = purchaseServiceDispatcherProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.appInfoHelperProvider = appInfoHelperProvider;
    }

    /**
     * The parameter order here matches the constructor and the order of the provide call in get();
     * keep the three in step when adding a dependency.
     */
    public static InteractorsModule_ProvideBillingInteractor$core_userReleaseFactory create(
            InteractorsModule module,
            Provider<IRemoteApi> remoteApiProvider,
            Provider<CorePreferences> corePreferencesProvider,
            Provider<PurchaseServiceDispatcher> purchaseServiceDispatcherProvider,
            Provider<CacheManager> cacheManagerProvider,
            Provider<AppInfoHelper> appInfoHelperProvider) {
        return new InteractorsModule_ProvideBillingInteractor$core_userReleaseFactory(
                module,
                remoteApiProvider,
                corePreferencesProvider,
                purchaseServiceDispatcherProvider,
                cacheManagerProvider,
                appInfoHelperProvider);
    }

    @Override
    public BillingInteractor get() {
        // All five providers are asked during every get(), even when the interactor built before
        // is still in use. A null result from the provide method is turned into a
        // NullPointerException.
        return Preconditions.checkNotNull(
                InteractorsModule.provideBillingInteractor(
                        remoteApiProvider.get(),
                        corePreferencesProvider.get(),
                        purchaseServiceDispatcherProvider.get(),
                        cacheManagerProvider.get(),
                        appInfoHelperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
