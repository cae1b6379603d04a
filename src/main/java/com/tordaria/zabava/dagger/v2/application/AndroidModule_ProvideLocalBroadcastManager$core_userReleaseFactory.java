/*
 * Supplies a LocalBroadcastManager built by AndroidModule.createLocalBroadcastManager from a
 * Context provider. Unlike the neighbouring AndroidModule factories, it keeps no module reference,
 * and it offers a static provide method that get() delegates to.
 */
package com.tordaria.zabava.dagger.v2.application;

import android.content.Context;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideLocalBroadcastManager$core_userReleaseFactory implements Factory<LocalBroadcastManager> {
    private final Provider<Context> contextProvider;

    private AndroidModule_ProvideLocalBroadcastManager$core_userReleaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_ProvideLocalBroadcastManager$core_userReleaseFactory create(Provider<Context> contextProvider) {
        return new AndroidModule_ProvideLocalBroadcastManager$core_userReleaseFactory(contextProvider);
    }

    /**
     * Lets callers that already have a Context skip the factory. A null from the module throws
     * NullPointerException with this message instead of being returned.
     */
    public static LocalBroadcastManager provideLocalBroadcastManager(Context context) {
        return Preconditions.checkNotNull(AndroidModule.createLocalBroadcastManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocalBroadcastManager get() {
        // The Context is fetched fresh on each get() before the static method runs.
        return provideLocalBroadcastManager(contextProvider.get());
    }
}
