/*
 * Builds the interceptor by passing the prefs and cache manager to
 * ApiModule.provideSessionIdInterceptor, reading both providers anew on every get(). Instances
 * come only from the static create method, which the network component calls once while it wires
 * its providers.
 */
package ru.rt.video.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.interceptor.SessionIdInterceptor;
import ru.rt.video.app.prefs.INetworkPrefs;
import ru.rt.video.app.utils.CacheManager;

/**
 * Provides the interceptor from ApiModule.provideSessionIdInterceptor. Each get() creates a new
 * one, so the component caches it to let both OkHttp clients share a single instance.
 */
public final class ApiModule_ProvideSessionIdInterceptor$core_features_network_userReleaseFactory
    implements Factory<SessionIdInterceptor> {
  private final ApiModule module;

  private final Provider<INetworkPrefs> networkPrefsProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private ApiModule_ProvideSessionIdInterceptor$core_features_network_userReleaseFactory(
      ApiModule module,
      Provider<INetworkPrefs> networkPrefsProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.module = module;
    this.networkPrefsProvider = networkPrefsProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public SessionIdInterceptor get() {
    // Prefs are read before the cache manager. A null result from the module throws
    // NullPointerException with this message at once, so no client is ever built around a missing
    // interceptor.
    return Preconditions.checkNotNull(
        this.module.provideSessionIdInterceptor(
            networkPrefsProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideSessionIdInterceptor$core_features_network_userReleaseFactory
      create(
          ApiModule module,
          Provider<INetworkPrefs> networkPrefsProvider,
          Provider<CacheManager> cacheManagerProvider) {
    return new ApiModule_ProvideSessionIdInterceptor$core_features_network_userReleaseFactory(
        module, networkPrefsProvider, cacheManagerProvider);
  }
}
