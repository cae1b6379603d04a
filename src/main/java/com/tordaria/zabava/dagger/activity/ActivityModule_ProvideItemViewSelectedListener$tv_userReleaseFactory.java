/*
 * Dagger Factory that turns the BackgroundManagerDelegate from its Provider into an
 * ItemViewSelectedListener through the static ActivityModule.provideItemViewSelectedListener.
 */
package com.tordaria.zabava.dagger.activity;

import com.tordaria.zabava.ui.common.BackgroundManagerDelegate;
import com.tordaria.zabava.ui.common.ItemViewSelectedListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideItemViewSelectedListener$tv_userReleaseFactory implements Factory<ItemViewSelectedListener> {
    private final Provider<BackgroundManagerDelegate> backgroundManagerDelegateProvider;

    private ActivityModule_ProvideItemViewSelectedListener$tv_userReleaseFactory(Provider<BackgroundManagerDelegate> backgroundManagerDelegateProvider) {
        this.backgroundManagerDelegateProvider = backgroundManagerDelegateProvider;
    }

    public static ActivityModule_ProvideItemViewSelectedListener$tv_userReleaseFactory create(Provider<BackgroundManagerDelegate> backgroundManagerDelegateProvider) {
        return new ActivityModule_ProvideItemViewSelectedListener$tv_userReleaseFactory(backgroundManagerDelegateProvider);
    }

    /**
     * Usable without a factory instance when a delegate is already at hand. A null module result
     * throws NullPointerException with the message below, while a null delegate is passed on
     * unchecked.
     */
    public static ItemViewSelectedListener provideItemViewSelectedListener(BackgroundManagerDelegate backgroundManagerDelegate) {
        return Preconditions.checkNotNull(ActivityModule.provideItemViewSelectedListener(backgroundManagerDelegate), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final ItemViewSelectedListener get() {
        // The delegate Provider is asked again on every get, so each listener receives whatever
        // that Provider returns at that moment.
        return provideItemViewSelectedListener(this.backgroundManagerDelegateProvider.get());
    }
}
