/*
 * Supplies INetworkPrefs from the static UtilitiesModule.createNetworkPrefs, which takes no
 * arguments; the factory holds only the module given to create().
 */
package com.tordaria.zabava.dagger.v2.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rt.video.app.prefs.INetworkPrefs;

public final class UtilitiesModule_ProvideNetworkPrefs$core_userReleaseFactory
  implements Factory<INetworkPrefs>
{
  private final UtilitiesModule module;
  
  private UtilitiesModule_ProvideNetworkPrefs$core_userReleaseFactory(UtilitiesModule module)
  {
    this.module = module;
  }
  
  /**
   * Returns a new factory on each call.
   */
  public static UtilitiesModule_ProvideNetworkPrefs$core_userReleaseFactory create(UtilitiesModule module)
  {
    return new UtilitiesModule_ProvideNetworkPrefs$core_userReleaseFactory(module);
  }
  
  @Override
  public final INetworkPrefs get()
  {
    // Each get() triggers a new createNetworkPrefs call; a null result raises NullPointerException
    // with this message.
    return Preconditions.checkNotNull(UtilitiesModule.createNetworkPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
