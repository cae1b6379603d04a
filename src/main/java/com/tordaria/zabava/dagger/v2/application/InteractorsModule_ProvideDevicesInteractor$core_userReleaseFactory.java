/*
 * Builds a DevicesInteractor from one dependency, the IRemoteApi held by remoteApiProvider,
 * through the static InteractorsModule.provideDevicesInteractor. The constructor is private, so
 * create is the only way to get an instance.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.devices.DevicesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;

public final class InteractorsModule_ProvideDevicesInteractor$core_userReleaseFactory
  implements Factory<DevicesInteractor>
{
  private final InteractorsModule module;
  private final Provider<IRemoteApi> remoteApiProvider;
  
  private InteractorsModule_ProvideDevicesInteractor$core_userReleaseFactory(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider)
  {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
  }
  
  public static InteractorsModule_ProvideDevicesInteractor$core_userReleaseFactory create(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider)
  {
    return new InteractorsModule_ProvideDevicesInteractor$core_userReleaseFactory(module, remoteApiProvider);
  }
  
  @Override
  public final DevicesInteractor get()
  {
    // Each call resolves the remote API anew and calls the module method again; a null return
    // throws NullPointerException carrying the quoted message.
    return Preconditions.checkNotNull(InteractorsModule.provideDevicesInteractor(remoteApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
