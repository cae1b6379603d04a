/*
 * Supplies a Toaster built by AndroidModule.createToaster from a Context provider. get() delegates
 * to a static provide method that callers holding a Context can use directly.
 */
package com.tordaria.zabava.dagger.v2.application;

import android.content.Context;

import com.tordaria.zabava.utils.Toaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideToaster$core_userReleaseFactory implements Factory<Toaster> {
    private final Provider<Context> contextProvider;

    private AndroidModule_ProvideToaster$core_userReleaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_ProvideToaster$core_userReleaseFactory create(Provider<Context> contextProvider) {
        return new AndroidModule_ProvideToaster$core_userReleaseFactory(contextProvider);
    }

    public static Toaster provideToaster(Context context) {
        // The Context passes straight through. A null Toaster from the module throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(AndroidModule.createToaster(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Toaster get() {
        return provideToaster(contextProvider.get());
    }
}
