/*
 * Dagger Factory that builds a SmartLockManager from the FragmentActivity its Provider returns,
 * through the static ActivityModule.provideSmartLockManager.
 */
package com.tordaria.zabava.dagger.activity;

import androidx.fragment.app.FragmentActivity;

import com.tordaria.zabava.smartlock.SmartLockManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideSmartLockManager$tv_userReleaseFactory implements Factory<SmartLockManager> {
    private final ActivityModule module;
    private final Provider<FragmentActivity> fragmentActivityProvider;

    private ActivityModule_ProvideSmartLockManager$tv_userReleaseFactory(ActivityModule activityModule, Provider<FragmentActivity> provider) {
        this.module = activityModule;
        this.fragmentActivityProvider = provider;
    }

    public static ActivityModule_ProvideSmartLockManager$tv_userReleaseFactory create(ActivityModule activityModule, Provider<FragmentActivity> provider) {
        return new ActivityModule_ProvideSmartLockManager$tv_userReleaseFactory(activityModule, provider);
    }

    @Override
    public final SmartLockManager get() {
        // The activity is fetched on every get, so each manager is built for whatever activity
        // that Provider gives at the time; a null module result throws NullPointerException with
        // this message.
        return (SmartLockManager) Preconditions.checkNotNull(ActivityModule.provideSmartLockManager(this.fragmentActivityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
