/*
 * Supplies a ConnectivityManager by passing a Context from the stored provider to
 * AndroidModule.createConnectivityManager each time get() runs. No value is cached between calls.
 */
package com.tordaria.zabava.dagger.v2.application;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideConnectivityManager$core_userReleaseFactory implements Factory<ConnectivityManager> {
    private final AndroidModule module;

    private final Provider<Context> contextProvider;

    private AndroidModule_ProvideConnectivityManager$core_userReleaseFactory(AndroidModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ConnectivityManager get() {
        // The Context provider is read on every call, so the result reflects whatever Context it
        // yields then. A null manager throws NullPointerException with the given message.
        return Preconditions.checkNotNull(AndroidModule.createConnectivityManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AndroidModule_ProvideConnectivityManager$core_userReleaseFactory create(AndroidModule module, Provider<Context> contextProvider) {
        return new AndroidModule_ProvideConnectivityManager$core_userReleaseFactory(module, contextProvider);
    }
}
