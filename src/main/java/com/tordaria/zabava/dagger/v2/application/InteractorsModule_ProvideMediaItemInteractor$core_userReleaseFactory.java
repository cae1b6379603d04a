/*
 * Supplies a MediaItemInteractor from four dependencies: the remote API, a
 * MediaPositionInteractor, a MemoryPolicyHelper and a CacheManager. get() resolves them from their
 * providers in that order and passes them to the static
 * InteractorsModule.provideMediaItemInteractor. The media-position, my-collection and menu-load
 * factories in this package take the same MemoryPolicyHelper and CacheManager pair, so a change to
 * how those two are provided reaches all four.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor;
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.MemoryPolicyHelper;

public final class InteractorsModule_ProvideMediaItemInteractor$core_userReleaseFactory
  implements Factory<MediaItemInteractor>
{
  private final InteractorsModule module;
  private final Provider<IRemoteApi> remoteApiProvider;
  /**
   * The media-position interactor arrives through a provider rather than as an instance, so it is
   * not obtained until get() runs.
   */
  private final Provider<MediaPositionInteractor> mediaPositionInteractorProvider;
  private final Provider<MemoryPolicyHelper> memoryPolicyHelperProvider;
  private final Provider<CacheManager> cacheManagerProvider;
  
  private InteractorsModule_ProvideMediaItemInteractor$core_userReleaseFactory(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider, Provider<MediaPositionInteractor> mediaPositionInteractorProvider, Provider<MemoryPolicyHelper> memoryPolicyHelperProvider, Provider<CacheManager> cacheManagerProvider)
  {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
    this.mediaPositionInteractorProvider = mediaPositionInteractorProvider;
    this.memoryPolicyHelperProvider = memoryPolicyHelperProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }
  
  public static InteractorsModule_ProvideMediaItemInteractor$core_userReleaseFactory create(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider, Provider<MediaPositionInteractor> mediaPositionInteractorProvider, Provider<MemoryPolicyHelper> memoryPolicyHelperProvider, Provider<CacheManager> cacheManagerProvider)
  {
    return new InteractorsModule_ProvideMediaItemInteractor$core_userReleaseFactory(module, remoteApiProvider, mediaPositionInteractorProvider, memoryPolicyHelperProvider, cacheManagerProvider);
  }
  
  @Override
  public final MediaItemInteractor get()
  {
    // Nothing is cached here: each call resolves all four providers again, left to right, and a
    // null result throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(InteractorsModule.provideMediaItemInteractor(remoteApiProvider.get(), mediaPositionInteractorProvider.get(), memoryPolicyHelperProvider.get(), cacheManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
