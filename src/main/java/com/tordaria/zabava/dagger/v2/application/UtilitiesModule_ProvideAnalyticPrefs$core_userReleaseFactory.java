/*
 * Supplies IAnalyticPrefs by calling the static UtilitiesModule.createAnalyticPrefs, which takes
 * no arguments, so this factory has no providers to resolve.
 */
package com.tordaria.zabava.dagger.v2.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rt.video.app.analytic.prefs.IAnalyticPrefs;

public final class UtilitiesModule_ProvideAnalyticPrefs$core_userReleaseFactory
  implements Factory<IAnalyticPrefs>
{
  private final UtilitiesModule module;
  
  private UtilitiesModule_ProvideAnalyticPrefs$core_userReleaseFactory(UtilitiesModule module)
  {
    this.module = module;
  }
  
  public static UtilitiesModule_ProvideAnalyticPrefs$core_userReleaseFactory create(UtilitiesModule module)
  {
    return new UtilitiesModule_ProvideAnalyticPrefs$core_userReleaseFactory(module);
  }
  
  @Override
  public final IAnalyticPrefs get()
  {
    // Called again on every get(); a null return is rejected with a NullPointerException instead
    // of being injected.
    return Preconditions.checkNotNull(UtilitiesModule.createAnalyticPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
