/*
 * Supplies an AudioManager by handing a Context from the stored provider to
 * AndroidModule.createAudioManager on each get(). The factory keeps no instance between calls.
 */
package com.tordaria.zabava.dagger.v2.application;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideAudioManager$core_userReleaseFactory implements Factory<AudioManager> {
    private final AndroidModule module;

    private final Provider<Context> contextProvider;

    private AndroidModule_ProvideAudioManager$core_userReleaseFactory(AndroidModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AudioManager get() {
        // Reads the Context at call time, not at construction. If the module returns null,
        // checkNotNull throws NullPointerException with this message rather than returning it.
        return Preconditions.checkNotNull(AndroidModule.createAudioManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AndroidModule_ProvideAudioManager$core_userReleaseFactory create(AndroidModule module, Provider<Context> contextProvider) {
        return new AndroidModule_ProvideAudioManager$core_userReleaseFactory(module, contextProvider);
    }
}
