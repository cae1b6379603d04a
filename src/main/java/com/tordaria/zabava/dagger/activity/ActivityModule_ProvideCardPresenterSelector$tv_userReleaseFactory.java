/*
 * Dagger Factory for CardPresenterSelector. It pulls an ActivityHolder, a ChannelCardPresenter and
 * CorePreferences from three Providers and hands them to the static
 * ActivityModule.provideCardPresenterSelector. The static provideCardPresenterSelector lets
 * callers that already hold the instances skip the Providers while keeping the same null check.
 */
package com.tordaria.zabava.dagger.activity;

import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.mediaview.cardpresenters.ChannelCardPresenter;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideCardPresenterSelector$tv_userReleaseFactory implements Factory<CardPresenterSelector> {
    private final Provider<ActivityHolder> activityHolderProvider;
    private final Provider<ChannelCardPresenter> channelCardPresenterProvider;
    private final Provider<CorePreferences> corePreferencesProvider;

    private ActivityModule_ProvideCardPresenterSelector$tv_userReleaseFactory(Provider<ActivityHolder> activityHolderProvider, Provider<ChannelCardPresenter> channelCardPresenterProvider, Provider<CorePreferences> corePreferencesProvider) {
        this.activityHolderProvider = activityHolderProvider;
        this.channelCardPresenterProvider = channelCardPresenterProvider;
        this.corePreferencesProvider = corePreferencesProvider;
    }

    public static ActivityModule_ProvideCardPresenterSelector$tv_userReleaseFactory create(Provider<ActivityHolder> activityHolderProvider, Provider<ChannelCardPresenter> channelCardPresenterProvider, Provider<CorePreferences> corePreferencesProvider) {
        return new ActivityModule_ProvideCardPresenterSelector$tv_userReleaseFactory(activityHolderProvider, channelCardPresenterProvider, corePreferencesProvider);
    }

    /**
     * Throws NullPointerException with the message below if the module method returns null; the
     * arguments are passed through without any check.
     */
    public static CardPresenterSelector provideCardPresenterSelector(ActivityHolder activityHolder, ChannelCardPresenter channelCardPresenter, CorePreferences corePreferences) {
        return Preconditions.checkNotNull(ActivityModule.provideCardPresenterSelector(activityHolder, channelCardPresenter, corePreferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final CardPresenterSelector get() {
        // Each get queries all three Providers in argument order, so a Provider that creates new
        // objects yields fresh ones on every call.
        return provideCardPresenterSelector(this.activityHolderProvider.get(), this.channelCardPresenterProvider.get(), this.corePreferencesProvider.get());
    }
}
