/*
 * Dagger Factory that returns the ActivityModule's ActivityHolder, calling the module again on
 * each get call.
 */
package com.tordaria.zabava.dagger.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityHolder$tv_userReleaseFactory implements Factory<ActivityHolder> {
    private final ActivityModule module;

    private ActivityModule_ProvideActivityHolder$tv_userReleaseFactory(ActivityModule activityModule) {
        this.module = activityModule;
    }

    public static ActivityModule_ProvideActivityHolder$tv_userReleaseFactory create(ActivityModule activityModule) {
        return new ActivityModule_ProvideActivityHolder$tv_userReleaseFactory(activityModule);
    }

    @Override
    public final ActivityHolder get() {
        // A null from provideActivityHolder fails here with a NullPointerException carrying this
        // message instead of reaching consumers.
        return Preconditions.checkNotNull(this.module.provideActivityHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
