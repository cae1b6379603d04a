/*
 * Supplies a RemindersAlarmManager by resolving the Android Context and AlarmManager from their
 * providers and passing both to the static UtilitiesModule.createRemindersAlarmManager.
 */
package com.tordaria.zabava.dagger.v2.application;

import android.app.AlarmManager;
import android.content.Context;

import com.tordaria.zabava.interactors.reminders.RemindersAlarmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilitiesModule_ProvideReminderAlarmManager$core_userReleaseFactory
  implements Factory<RemindersAlarmManager>
{
  private final UtilitiesModule module;
  private final Provider<Context> contextProvider;
  /**
   * AlarmManager source, resolved on each get() after the Context.
   */
  private final Provider<AlarmManager> alarmManagerProvider;
  
  private UtilitiesModule_ProvideReminderAlarmManager$core_userReleaseFactory(UtilitiesModule module, Provider<Context> contextProvider, Provider<AlarmManager> alarmManagerProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }
  
  /**
   * Returns a new factory holding the module and both providers; nothing is resolved yet.
   */
  public static UtilitiesModule_ProvideReminderAlarmManager$core_userReleaseFactory create(UtilitiesModule module, Provider<Context> contextProvider, Provider<AlarmManager> alarmManagerProvider)
  {
    return new UtilitiesModule_ProvideReminderAlarmManager$core_userReleaseFactory(module, contextProvider, alarmManagerProvider);
  }
  
  @Override
  public final RemindersAlarmManager get()
  {
    // Context is obtained before AlarmManager because arguments are evaluated in order. A null
    // result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(UtilitiesModule.createRemindersAlarmManager(contextProvider.get(), alarmManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
