/*
 * Supplies an OfferInteractor from a single dependency, the IRemoteApi held by remoteApiProvider,
 * through the static InteractorsModule.provideOfferInteractor. The constructor is private, so
 * create is the only way to build an instance.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.offer.OfferInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;

public final class InteractorsModule_ProvideOfferInteractor$core_userReleaseFactory
  implements Factory<OfferInteractor>
{
  private final InteractorsModule module;
  private final Provider<IRemoteApi> remoteApiProvider;
  
  private InteractorsModule_ProvideOfferInteractor$core_userReleaseFactory(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider)
  {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
  }
  
  public static InteractorsModule_ProvideOfferInteractor$core_userReleaseFactory create(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider)
  {
    return new InteractorsModule_ProvideOfferInteractor$core_userReleaseFactory(module, remoteApiProvider);
  }
  
  @Override
  public final OfferInteractor get()
  {
    // The remote API is resolved afresh on each call, and a null from the module method throws
    // NullPointerException with the quoted message rather than being returned.
    return Preconditions.checkNotNull(InteractorsModule.provideOfferInteractor(remoteApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
