/*
 * Dagger Factory that creates a ReminderNotificationManager from an ActivityHolder and
 * CorePreferences, each taken from its own Provider, through the static
 * ActivityModule.provideReminderNotificationManager.
 */
package com.tordaria.zabava.dagger.activity;

import com.tordaria.zabava.ui.reminders.notification.ReminderNotificationManager;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideReminderNotificationManager$tv_userReleaseFactory implements Factory<ReminderNotificationManager> {
    private final ActivityModule module;
    private final Provider<ActivityHolder> activityHolderProvider;
    private final Provider<CorePreferences> corePreferencesProvider;

    /**
     * provider is the ActivityHolder source and provider2 the CorePreferences source; create takes
     * them in the same order.
     */
    private ActivityModule_ProvideReminderNotificationManager$tv_userReleaseFactory(ActivityModule activityModule, Provider<ActivityHolder> provider, Provider<CorePreferences> provider2) {
        this.module = activityModule;
        this.activityHolderProvider = provider;
        this.corePreferencesProvider = provider2;
    }

    public static ActivityModule_ProvideReminderNotificationManager$tv_userReleaseFactory create(ActivityModule activityModule, Provider<ActivityHolder> provider, Provider<CorePreferences> provider2) {
        return new ActivityModule_ProvideReminderNotificationManager$tv_userReleaseFactory(activityModule, provider, provider2);
    }

    @Override
    public final ReminderNotificationManager get() {
        // Both Providers are queried on each get, holder first. A null module result throws
        // NullPointerException with this message; otherwise the result is cast and returned.
        return (ReminderNotificationManager) Preconditions.checkNotNull(ActivityModule.provideReminderNotificationManager(this.activityHolderProvider.get(), this.corePreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
