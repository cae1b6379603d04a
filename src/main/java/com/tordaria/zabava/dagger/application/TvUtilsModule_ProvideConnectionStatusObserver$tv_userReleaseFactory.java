/*
 * Supplies a ConnectionStatusObserver from TvUtilsModule's no-argument static method; the factory
 * has no providers to resolve.
 */
package com.tordaria.zabava.dagger.application;

import com.tordaria.zabava.utils.ConnectionStatusObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TvUtilsModule_ProvideConnectionStatusObserver$tv_userReleaseFactory implements Factory<ConnectionStatusObserver> {
    private final TvUtilsModule module;

    private TvUtilsModule_ProvideConnectionStatusObserver$tv_userReleaseFactory(TvUtilsModule module) {
        this.module = module;
    }

    public static TvUtilsModule_ProvideConnectionStatusObserver$tv_userReleaseFactory create(TvUtilsModule module) {
        return new TvUtilsModule_ProvideConnectionStatusObserver$tv_userReleaseFactory(module);
    }

    @Override
    public final ConnectionStatusObserver get() {
        // The module method runs on every get(), so a single shared observer must come from
        // scoping outside this factory; a null result throws NullPointerException.
        return (ConnectionStatusObserver) Preconditions.checkNotNull(TvUtilsModule.provideConnectionStatusObserver(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
