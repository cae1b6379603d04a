/*
 * Builds a DownloadController on each get(): it pulls a Context from the supplied provider, passes
 * it to TvAppModule.provideDownloadController and returns the checked result. create() is the only
 * way to obtain the factory, as the constructor is private.
 */
package com.tordaria.zabava.dagger.application;

import android.content.Context;

import com.tordaria.zabava.interactors.offline.download.DownloadController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvAppModule_ProvideDownloadController$tv_userReleaseFactory implements Factory<DownloadController> {
    private final Provider<Context> contextProvider;
    private final TvAppModule module;

    private TvAppModule_ProvideDownloadController$tv_userReleaseFactory(TvAppModule module, Provider<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    public static TvAppModule_ProvideDownloadController$tv_userReleaseFactory create(TvAppModule module, Provider<Context> contextProvider) {
        return new TvAppModule_ProvideDownloadController$tv_userReleaseFactory(module, contextProvider);
    }

    @Override
    public final DownloadController get() {
        // The Context is fetched again on every call and nothing is cached here, so whether a
        // controller is reused depends on scoping around this factory; a null DownloadController
        // throws NullPointerException with the given message.
        return (DownloadController) Preconditions.checkNotNull(TvAppModule.provideDownloadController(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
