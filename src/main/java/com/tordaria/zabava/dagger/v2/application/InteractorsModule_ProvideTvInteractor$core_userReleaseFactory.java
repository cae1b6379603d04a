/*
 * Supplies a TvInteractor: get() resolves the remote API, resource resolver, memory policy helper,
 * cache manager and favorites interactor from the stored providers, in that order, and passes them
 * to the static InteractorsModule.provideTvInteractor. All five are resolved on every call, with
 * no lazy wrapping and no caching in the factory.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.favorites.FavoritesInteractor;
import com.tordaria.zabava.interactors.tv.TvInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.MemoryPolicyHelper;

public final class InteractorsModule_ProvideTvInteractor$core_userReleaseFactory
  implements Factory<TvInteractor>
{
  private final InteractorsModule module;
  private final Provider<IRemoteApi> remoteApiProvider;
  private final Provider<IResourceResolver> resourceResolverProvider;
  private final Provider<MemoryPolicyHelper> memoryPolicyHelperProvider;
  private final Provider<CacheManager> cacheManagerProvider;
  /**
   * Resolved eagerly, so building a TvInteractor also obtains a FavoritesInteractor at that
   * moment.
   */
  private final Provider<FavoritesInteractor> favoritesInteractorProvider;
  
  private InteractorsModule_ProvideTvInteractor$core_userReleaseFactory(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider, Provider<IResourceResolver> resourceResolverProvider, Provider<MemoryPolicyHelper> memoryPolicyHelperProvider, Provider<CacheManager> cacheManagerProvider, Provider<FavoritesInteractor> favoritesInteractorProvider)
  {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
    this.resourceResolverProvider = resourceResolverProvider;
    this.memoryPolicyHelperProvider = memoryPolicyHelperProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.favoritesInteractorProvider = favoritesInteractorProvider;
  }
  
  /**
   * Returns a new factory on each call; the five providers are stored without being invoked or
   * checked for null.
   */
  public static InteractorsModule_ProvideTvInteractor$core_userReleaseFactory create(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider, Provider<IResourceResolver> resourceResolverProvider, Provider<MemoryPolicyHelper> memoryPolicyHelperProvider, Provider<CacheManager> cacheManagerProvider, Provider<FavoritesInteractor> favoritesInteractorProvider)
  {
    return new InteractorsModule_ProvideTvInteractor$core_userReleaseFactory(module, remoteApiProvider, resourceResolverProvider, memoryPolicyHelperProvider, cacheManagerProvider, favoritesInteractorProvider);
  }
  
  @Override
  public final TvInteractor get()
  {
    // If any provider throws, the providers after it are not run and no interactor is built. A
    // null result from the module throws NullPointerException with the stated message.
    return Preconditions.checkNotNull(InteractorsModule.provideTvInteractor(remoteApiProvider.get(), resourceResolverProvider.get(), memoryPolicyHelperProvider.get(), cacheManagerProvider.get(), favoritesInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
