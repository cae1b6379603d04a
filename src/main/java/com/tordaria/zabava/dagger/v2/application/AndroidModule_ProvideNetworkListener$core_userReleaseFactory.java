/*
 * Supplies a NetworkStatusListener from AndroidModule.createNetworkListener. That call takes no
 * arguments, so the factory needs no providers.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.utils.NetworkStatusListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideNetworkListener$core_userReleaseFactory implements Factory<NetworkStatusListener> {
    private final AndroidModule module;

    private AndroidModule_ProvideNetworkListener$core_userReleaseFactory(AndroidModule module) {
        this.module = module;
    }

    @Override
    public NetworkStatusListener get() {
        // Calls the module on every get(), keeping nothing. A null listener raises
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(AndroidModule.createNetworkListener(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AndroidModule_ProvideNetworkListener$core_userReleaseFactory create(AndroidModule module) {
        return new AndroidModule_ProvideNetworkListener$core_userReleaseFactory(module);
    }
}
