/*
 * Creates TvPreferences from a Context by handing the value of the context provider to
 * TvUtilsModule.provideTvPreferences on each get(). Instances are built only through create().
 */
package com.tordaria.zabava.dagger.application;

import android.content.Context;

import com.tordaria.zabava.utils.TvPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvUtilsModule_ProvideTvPreferences$tv_userReleaseFactory implements Factory<TvPreferences> {
    private final Provider<Context> contextProvider;
    private final TvUtilsModule module;

    private TvUtilsModule_ProvideTvPreferences$tv_userReleaseFactory(TvUtilsModule module, Provider<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    public static TvUtilsModule_ProvideTvPreferences$tv_userReleaseFactory create(TvUtilsModule module, Provider<Context> contextProvider) {
        return new TvUtilsModule_ProvideTvPreferences$tv_userReleaseFactory(module, contextProvider);
    }

    @Override
    public final TvPreferences get() {
        // Returns the module result unchanged unless it is null, in which case
        // NullPointerException is thrown; reuse of one preferences object depends on scoping
        // outside this factory.
        return (TvPreferences) Preconditions.checkNotNull(TvUtilsModule.provideTvPreferences(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
