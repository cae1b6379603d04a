/*
 * Supplies Android's AlarmManager by handing the Context from its provider to the static
 * UtilitiesModule.provideAlarmManager on each get().
 */
package com.tordaria.zabava.dagger.v2.application;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilitiesModule_ProvideAlarmManager$core_userReleaseFactory
  implements Factory<AlarmManager>
{
  private final UtilitiesModule module;
  /**
   * Context source; it is read only in get(), never at construction.
   */
  private final Provider<Context> contextProvider;
  
  private UtilitiesModule_ProvideAlarmManager$core_userReleaseFactory(UtilitiesModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }
  
  public static UtilitiesModule_ProvideAlarmManager$core_userReleaseFactory create(UtilitiesModule module, Provider<Context> contextProvider)
  {
    return new UtilitiesModule_ProvideAlarmManager$core_userReleaseFactory(module, contextProvider);
  }
  
  @Override
  public final AlarmManager get()
  {
    // Preconditions.checkNotNull turns a null AlarmManager from the module into a
    // NullPointerException with this message, so injection fails at once rather than later.
    return Preconditions.checkNotNull(UtilitiesModule.provideAlarmManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
