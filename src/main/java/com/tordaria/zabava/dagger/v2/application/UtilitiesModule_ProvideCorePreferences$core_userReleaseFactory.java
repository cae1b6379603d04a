/*
 * Supplies CorePreferences from the static UtilitiesModule.createCorePreferences, which takes no
 * arguments; the factory holds only the module passed to create().
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilitiesModule_ProvideCorePreferences$core_userReleaseFactory
  implements Factory<CorePreferences>
{
  private final UtilitiesModule module;
  
  private UtilitiesModule_ProvideCorePreferences$core_userReleaseFactory(UtilitiesModule module)
  {
    this.module = module;
  }
  
  /**
   * Returns a new factory on each call.
   */
  public static UtilitiesModule_ProvideCorePreferences$core_userReleaseFactory create(UtilitiesModule module)
  {
    return new UtilitiesModule_ProvideCorePreferences$core_userReleaseFactory(module);
  }
  
  @Override
  public final CorePreferences get()
  {
    // No caching here: each get() calls createCorePreferences anew, and if it yields null a
    // NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(UtilitiesModule.createCorePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
