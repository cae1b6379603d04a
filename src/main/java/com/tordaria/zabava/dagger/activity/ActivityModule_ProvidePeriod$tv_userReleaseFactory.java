/*
 * Dagger Factory that produces a Period from the IResourceResolver its Provider supplies, through
 * the static ActivityModule.providePeriod.
 */
package com.tordaria.zabava.dagger.activity;

import com.tordaria.zabava.utils.Period;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;

public final class ActivityModule_ProvidePeriod$tv_userReleaseFactory implements Factory<Period> {
    private final ActivityModule module;
    private final Provider<IResourceResolver> resourceResolverProvider;

    private ActivityModule_ProvidePeriod$tv_userReleaseFactory(ActivityModule activityModule, Provider<IResourceResolver> provider) {
        this.module = activityModule;
        this.resourceResolverProvider = provider;
    }

    public static ActivityModule_ProvidePeriod$tv_userReleaseFactory create(ActivityModule activityModule, Provider<IResourceResolver> provider) {
        return new ActivityModule_ProvidePeriod$tv_userReleaseFactory(activityModule, provider);
    }

    @Override
    public final Period get() {
        // The resolver is fetched on each get. The module result is null-checked, throwing
        // NullPointerException with this message on null, and then cast to Period.
        return (Period) Preconditions.checkNotNull(ActivityModule.providePeriod(this.resourceResolverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
