/*
 * Supplies a PushNotificationCreator from TvAppModule's no-argument static method, with no
 * providers to resolve.
 */
package com.tordaria.zabava.dagger.application;

import com.tordaria.zabava.push.PushNotificationCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TvAppModule_ProvideNotificationCreatorFactory implements Factory<PushNotificationCreator> {
    private final TvAppModule module;

    private TvAppModule_ProvideNotificationCreatorFactory(TvAppModule module) {
        this.module = module;
    }

    public static TvAppModule_ProvideNotificationCreatorFactory create(TvAppModule module) {
        return new TvAppModule_ProvideNotificationCreatorFactory(module);
    }

    /**
     * Static entry usable without a factory instance; get() delegates here, so both paths apply
     * the same null check, which throws NullPointerException when the module returns null.
     */
    public static PushNotificationCreator provideNotificationCreator() {
        return Preconditions.checkNotNull(TvAppModule.providePushNotificationCreator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final PushNotificationCreator get() {
        return provideNotificationCreator();
    }
}
