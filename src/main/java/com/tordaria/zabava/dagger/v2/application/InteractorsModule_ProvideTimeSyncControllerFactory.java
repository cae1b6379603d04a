/*
 * Supplies a TimeSyncController by reading IRemoteApi and RxSchedulersAbs from their providers and
 * passing them to the static InteractorsModule.provideTimeSyncController each time get() is
 * called.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.utils.timesync.TimeSyncController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class InteractorsModule_ProvideTimeSyncControllerFactory
  implements Factory<TimeSyncController>
{
  private final InteractorsModule module;
  private final Provider<IRemoteApi> remoteApiProvider;
  private final Provider<RxSchedulersAbs> schedulersProvider;
  
  private InteractorsModule_ProvideTimeSyncControllerFactory(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider, Provider<RxSchedulersAbs> schedulersProvider)
  {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
    this.schedulersProvider = schedulersProvider;
  }
  
  /**
   * Returns a new factory around the given module and providers; no dependency is resolved until
   * get().
   */
  public static InteractorsModule_ProvideTimeSyncControllerFactory create(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider, Provider<RxSchedulersAbs> schedulersProvider)
  {
    return new InteractorsModule_ProvideTimeSyncControllerFactory(module, remoteApiProvider, schedulersProvider);
  }
  
  @Override
  public final TimeSyncController get()
  {
    // The remote API provider runs before the schedulers provider. A null controller from the
    // module becomes a NullPointerException with the given message instead of being returned.
    return Preconditions.checkNotNull(InteractorsModule.provideTimeSyncController(remoteApiProvider.get(), schedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
