/*
 * Supplies a MyCollectionInteractor from the remote API, a MemoryPolicyHelper and a CacheManager,
 * the same three dependencies the media-position factory takes. create keeps one provider for
 * each, and get() resolves them and hands them to the static
 * InteractorsModule.provideMyCollectionInteractor. The MemoryPolicyHelper type is bound in this
 * package by a factory with no dependencies.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.mycollection.MyCollectionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.MemoryPolicyHelper;

public final class InteractorsModule_ProvideMyCollectionInteractor$core_userReleaseFactory
  implements Factory<MyCollectionInteractor>
{
  private final InteractorsModule module;
  private final Provider<IRemoteApi> remoteApiProvider;
  private final Provider<MemoryPolicyHelper> memoryPolicyHelperProvider;
  private final Provider<CacheManager> cacheManagerProvider;
  
  private InteractorsModule_ProvideMyCollectionInteractor$core_userReleaseFactory(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider, Provider<MemoryPolicyHelper> memoryPolicyHelperProvider, Provider<CacheManager> cacheManagerProvider)
  {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
    this.memoryPolicyHelperProvider = memoryPolicyHelperProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }
  
  public static InteractorsModule_ProvideMyCollectionInteractor$core_userReleaseFactory create(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider, Provider<MemoryPolicyHelper> memoryPolicyHelperProvider, Provider<CacheManager> cacheManagerProvider)
  {
    return new InteractorsModule_ProvideMyCollectionInteractor$core_userReleaseFactory(module, remoteApiProvider, memoryPolicyHelperProvider, cacheManagerProvider);
  }
  
  @Override
  public final MyCollectionInteractor get()
  {
    // Every call resolves the three providers again, left to right, and reruns the module method,
    // so whether the returned interactor is shared is decided outside this class. A null result
    // throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(InteractorsModule.provideMyCollectionInteractor(remoteApiProvider.get(), memoryPolicyHelperProvider.get(), cacheManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
