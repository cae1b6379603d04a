/*
 * Turns a Context into a DownloadNotificationManager: get() reads the context provider, hands the
 * value to TvAppModule.provideDownloadNotificationManager and returns the checked result.
 * Instances come only from create(), because the constructor is private.
 */
package com.tordaria.zabava.dagger.application;

import android.content.Context;

import com.tordaria.zabava.interactors.offline.download.interfaces.DownloadNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvAppModule_ProvideTvDownloadNotificationCreator$tv_userReleaseFactory implements Factory<DownloadNotificationManager> {
    private final Provider<Context> contextProvider;
    private final TvAppModule module;

    private TvAppModule_ProvideTvDownloadNotificationCreator$tv_userReleaseFactory(TvAppModule module, Provider<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    public static TvAppModule_ProvideTvDownloadNotificationCreator$tv_userReleaseFactory create(TvAppModule module, Provider<Context> contextProvider) {
        return new TvAppModule_ProvideTvDownloadNotificationCreator$tv_userReleaseFactory(module, contextProvider);
    }

    @Override
    public final DownloadNotificationManager get() {
        // Each call asks the module method again, so reuse of one manager depends on scoping
        // around this factory; a null return throws NullPointerException.
        return (DownloadNotificationManager) Preconditions.checkNotNull(TvAppModule.provideDownloadNotificationManager(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
