/*
 * Supplies the app's PackageInfo by reading a Context from a provider and passing it to
 * AndroidModule.createAppPackageInfo. It holds an AndroidModule, but get() reaches the module
 * through a static call.
 */
package com.tordaria.zabava.dagger.v2.application;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideAppPackageInfo$core_userReleaseFactory implements Factory<PackageInfo> {
    private final AndroidModule module;

    private final Provider<Context> contextProvider;

    private AndroidModule_ProvideAppPackageInfo$core_userReleaseFactory(AndroidModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PackageInfo get() {
        // The Context is fetched again on each call. A null PackageInfo raises
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(AndroidModule.createAppPackageInfo(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AndroidModule_ProvideAppPackageInfo$core_userReleaseFactory create(AndroidModule module, Provider<Context> contextProvider) {
        return new AndroidModule_ProvideAppPackageInfo$core_userReleaseFactory(module, contextProvider);
    }
}
