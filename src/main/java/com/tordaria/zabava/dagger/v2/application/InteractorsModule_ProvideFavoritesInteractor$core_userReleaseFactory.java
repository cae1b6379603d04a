/*
 * Supplies a FavoritesInteractor built from a single IRemoteApi by passing the provider's value to
 * the static InteractorsModule.provideFavoritesInteractor. Instances come only from create, which
 * stores the module and provider as given.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.favorites.FavoritesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;

public final class InteractorsModule_ProvideFavoritesInteractor$core_userReleaseFactory
  implements Factory<FavoritesInteractor>
{
  private final InteractorsModule module;
  private final Provider<IRemoteApi> remoteApiProvider;
  
  private InteractorsModule_ProvideFavoritesInteractor$core_userReleaseFactory(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider)
  {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
  }
  
  public static InteractorsModule_ProvideFavoritesInteractor$core_userReleaseFactory create(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider)
  {
    return new InteractorsModule_ProvideFavoritesInteractor$core_userReleaseFactory(module, remoteApiProvider);
  }
  
  @Override
  public final FavoritesInteractor get()
  {
    // Nothing is cached here, so whether callers share one FavoritesInteractor depends on the
    // provider and the module method. A null from the module method becomes a NullPointerException
    // with the quoted message.
    return Preconditions.checkNotNull(InteractorsModule.provideFavoritesInteractor(remoteApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
