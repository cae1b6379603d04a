/*
 * Supplies a ServiceInteractor by handing the remote API, a memory policy helper and a cache
 * manager to the static InteractorsModule.provideServiceInteractor. These are the same three input
 * types the search factory uses. The providers are stored at construction and queried only when
 * get() runs.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.service.ServiceInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.MemoryPolicyHelper;

public final class InteractorsModule_ProvideServiceInteractor$core_userReleaseFactory implements Factory<ServiceInteractor> {
  private final InteractorsModule module;

  private final Provider<IRemoteApi> remoteApiProvider;

  private final Provider<MemoryPolicyHelper> memoryPolicyHelperProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private InteractorsModule_ProvideServiceInteractor$core_userReleaseFactory(
      InteractorsModule module, Provider<IRemoteApi> remoteApiProvider,
      Provider<MemoryPolicyHelper> memoryPolicyHelperProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
    this.memoryPolicyHelperProvider = memoryPolicyHelperProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Each call queries all three providers again, in order. A null result from the module method is
   * rejected with a NullPointerException, so callers never see null.
   */
  @Override
  public ServiceInteractor get() {
    ServiceInteractor provided = InteractorsModule.provideServiceInteractor(remoteApiProvider.get(), memoryPolicyHelperProvider.get(), cacheManagerProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards its four arguments, in order, to the private constructor; no provider is touched
   * here.
   */
  public static InteractorsModule_ProvideServiceInteractor$core_userReleaseFactory create(
      InteractorsModule module, Provider<IRemoteApi> remoteApiProvider,
      Provider<MemoryPolicyHelper> memoryPolicyHelperProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new InteractorsModule_ProvideServiceInteractor$core_userReleaseFactory(module, remoteApiProvider, memoryPolicyHelperProvider, cacheManagerProvider);
  }
}
