/*
 * Supplies a ChineseDevicesHolder from AndroidModule.createChineseDevicesHolder, which takes no
 * arguments, so this factory holds no providers.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.utils.ChineseDevicesHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideChineseDevicesHolder$core_userReleaseFactory implements Factory<ChineseDevicesHolder> {
    private final AndroidModule module;

    private AndroidModule_ProvideChineseDevicesHolder$core_userReleaseFactory(AndroidModule module) {
        this.module = module;
    }

    @Override
    public ChineseDevicesHolder get() {
        // A new call to the module is made each time. A null result becomes a NullPointerException
        // with the message below.
        return Preconditions.checkNotNull(AndroidModule.createChineseDevicesHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AndroidModule_ProvideChineseDevicesHolder$core_userReleaseFactory create(AndroidModule module) {
        return new AndroidModule_ProvideChineseDevicesHolder$core_userReleaseFactory(module);
    }
}
