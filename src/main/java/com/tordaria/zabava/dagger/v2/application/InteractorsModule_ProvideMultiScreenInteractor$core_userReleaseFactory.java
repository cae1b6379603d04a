/*
 * Supplies a MultiScreenInteractor built only from other interactors, a DevicesInteractor and a
 * MediaPositionInteractor, with no direct remote API dependency. get() resolves both from their
 * providers and passes them to the static InteractorsModule.provideMultiScreenInteractor. Other
 * factories in this package bind both of those types, and each of them takes the remote API.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.devices.DevicesInteractor;
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor;
import com.tordaria.zabava.interactors.multiscreen.MultiScreenInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvideMultiScreenInteractor$core_userReleaseFactory
  implements Factory<MultiScreenInteractor>
{
  private final InteractorsModule module;
  private final Provider<DevicesInteractor> devicesInteractorProvider;
  private final Provider<MediaPositionInteractor> mediaPositionInteractorProvider;
  
  private InteractorsModule_ProvideMultiScreenInteractor$core_userReleaseFactory(InteractorsModule module, Provider<DevicesInteractor> devicesInteractorProvider, Provider<MediaPositionInteractor> mediaPositionInteractorProvider)
  {
    this.module = module;
    this.devicesInteractorProvider = devicesInteractorProvider;
    this.mediaPositionInteractorProvider = mediaPositionInteractorProvider;
  }
  
  public static InteractorsModule_ProvideMultiScreenInteractor$core_userReleaseFactory create(InteractorsModule module, Provider<DevicesInteractor> devicesInteractorProvider, Provider<MediaPositionInteractor> mediaPositionInteractorProvider)
  {
    return new InteractorsModule_ProvideMultiScreenInteractor$core_userReleaseFactory(module, devicesInteractorProvider, mediaPositionInteractorProvider);
  }
  
  @Override
  public final MultiScreenInteractor get()
  {
    // The devices provider is asked before the media-position provider. Nothing is cached, and a
    // null result throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(InteractorsModule.provideMultiScreenInteractor(devicesInteractorProvider.get(), mediaPositionInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
