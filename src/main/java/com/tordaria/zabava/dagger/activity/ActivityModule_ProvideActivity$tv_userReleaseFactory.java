/*
 * Dagger Factory that asks the ActivityModule passed to create for a FragmentActivity on every get
 * call.
 */
package com.tordaria.zabava.dagger.activity;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivity$tv_userReleaseFactory implements Factory<FragmentActivity> {
    private final ActivityModule module;

    private ActivityModule_ProvideActivity$tv_userReleaseFactory(ActivityModule activityModule) {
        this.module = activityModule;
    }

    public static ActivityModule_ProvideActivity$tv_userReleaseFactory create(ActivityModule activityModule) {
        return new ActivityModule_ProvideActivity$tv_userReleaseFactory(activityModule);
    }

    @Override
    public final FragmentActivity get() {
        // Dagger's Preconditions.checkNotNull throws a NullPointerException with this message when
        // the module returns null, so get never hands out null.
        return Preconditions.checkNotNull(this.module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
