/*
 * Dagger Factory that builds a BackgroundManagerDelegate through the static
 * ActivityModule.provideBackgroundManagerDelegate, fed with the ActivityHolder that the given
 * Provider returns.
 */
package com.tordaria.zabava.dagger.activity;

import com.tordaria.zabava.ui.common.BackgroundManagerDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideBackgroundManagerDelegate$tv_userReleaseFactory implements Factory<BackgroundManagerDelegate> {
    private final ActivityModule module;
    private final Provider<ActivityHolder> activityHolderProvider;

    private ActivityModule_ProvideBackgroundManagerDelegate$tv_userReleaseFactory(ActivityModule activityModule, Provider<ActivityHolder> provider) {
        this.module = activityModule;
        this.activityHolderProvider = provider;
    }

    public static ActivityModule_ProvideBackgroundManagerDelegate$tv_userReleaseFactory create(ActivityModule activityModule, Provider<ActivityHolder> provider) {
        return new ActivityModule_ProvideBackgroundManagerDelegate$tv_userReleaseFactory(activityModule, provider);
    }

    @Override
    public final BackgroundManagerDelegate get() {
        // The holder Provider is queried on each get, then the result is null-checked and cast; a
        // null result throws NullPointerException with this message.
        return (BackgroundManagerDelegate) Preconditions.checkNotNull(ActivityModule.provideBackgroundManagerDelegate(this.activityHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
