/*
 * Supplies a MediaPositionInteractor from the remote API, a MemoryPolicyHelper and a CacheManager.
 * Each get() resolves all three from their providers and passes them to the static
 * InteractorsModule.provideMediaPositionInteractor. Its dependency list matches the my-collection
 * factory's, and the media-item and multi-screen factories in this package take
 * MediaPositionInteractor as a dependency.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.MemoryPolicyHelper;

public final class InteractorsModule_ProvideMediaPositionInteractor$core_userReleaseFactory
  implements Factory<MediaPositionInteractor>
{
  private final InteractorsModule module;
  private final Provider<IRemoteApi> remoteApiProvider;
  private final Provider<MemoryPolicyHelper> memoryPolicyHelperProvider;
  private final Provider<CacheManager> cacheManagerProvider;
  
  private InteractorsModule_ProvideMediaPositionInteractor$core_userReleaseFactory(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider, Provider<MemoryPolicyHelper> memoryPolicyHelperProvider, Provider<CacheManager> cacheManagerProvider)
  {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
    this.memoryPolicyHelperProvider = memoryPolicyHelperProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }
  
  public static InteractorsModule_ProvideMediaPositionInteractor$core_userReleaseFactory create(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider, Provider<MemoryPolicyHelper> memoryPolicyHelperProvider, Provider<CacheManager> cacheManagerProvider)
  {
    return new InteractorsModule_ProvideMediaPositionInteractor$core_userReleaseFactory(module, remoteApiProvider, memoryPolicyHelperProvider, cacheManagerProvider);
  }
  
  @Override
  public final MediaPositionInteractor get()
  {
    // Providers are asked left to right, starting with the remote API. A null from the module
    // method throws NullPointerException carrying the quoted message instead of being returned.
    return Preconditions.checkNotNull(InteractorsModule.provideMediaPositionInteractor(remoteApiProvider.get(), memoryPolicyHelperProvider.get(), cacheManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
