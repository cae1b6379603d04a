package com.tordaria.zabava.dagger.v2.application;

import android.content.Context;

import com.tordaria.zabava.utils.Toaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideToaster$core_userReleaseFactory implements Factory<Toaster> {
    private Provider<Context> contextProvider;

    /**
     * Can be called directly with a Context. A null Toaster from AndroidModule throws
     * NullPointerException.
     */
    public static Toaster provideToaster(Context context) {
        return Preconditions.checkNotNull(AndroidModule.createToaster(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Toaster get() {
        // Resolves Context at call time on each get().
        return provideToaster(contextProvider.get());
    }
}
