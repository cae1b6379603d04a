/*
 * Supplies a SearchInteractor from the remote API, a memory policy helper and a cache manager.
 * get() obtains these from its three providers and passes them to the static
 * InteractorsModule.provideSearchInteractor. Creating the factory resolves nothing, and each get()
 * repeats all three lookups.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.search.SearchInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.MemoryPolicyHelper;

public final class InteractorsModule_ProvideSearchInteractor$core_userReleaseFactory implements Factory<SearchInteractor> {
  private final InteractorsModule module;

  private final Provider<IRemoteApi> remoteApiProvider;

  private final Provider<MemoryPolicyHelper> memoryPolicyHelperProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private InteractorsModule_ProvideSearchInteractor$core_userReleaseFactory(
      InteractorsModule module, Provider<IRemoteApi> remoteApiProvider,
      Provider<MemoryPolicyHelper> memoryPolicyHelperProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
    this.memoryPolicyHelperProvider = memoryPolicyHelperProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Lookups happen left to right, so if the memory policy helper provider throws, the cache
   * manager provider is never queried. checkNotNull throws a NullPointerException with the message
   * below when the module method returns null.
   */
  @Override
  public SearchInteractor get() {
    SearchInteractor provided = InteractorsModule.provideSearchInteractor(remoteApiProvider.get(), memoryPolicyHelperProvider.get(), cacheManagerProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InteractorsModule_ProvideSearchInteractor$core_userReleaseFactory create(
      InteractorsModule module, Provider<IRemoteApi> remoteApiProvider,
      Provider<MemoryPolicyHelper> memoryPolicyHelperProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new InteractorsModule_ProvideSearchInteractor$core_userReleaseFactory(module, remoteApiProvider, memoryPolicyHelperProvider, cacheManagerProvider);
  }
}
