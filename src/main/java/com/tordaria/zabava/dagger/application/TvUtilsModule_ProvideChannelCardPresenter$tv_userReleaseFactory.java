/*
 * Creates a ChannelCardPresenter from a Context by passing the value of the context provider to
 * TvUtilsModule.provideChannelCardPresenter. The static create() is the only way to build the
 * factory.
 */
package com.tordaria.zabava.dagger.application;

import android.content.Context;

import com.tordaria.zabava.ui.mediaview.cardpresenters.ChannelCardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvUtilsModule_ProvideChannelCardPresenter$tv_userReleaseFactory implements Factory<ChannelCardPresenter> {
    private final Provider<Context> contextProvider;
    private final TvUtilsModule module;

    private TvUtilsModule_ProvideChannelCardPresenter$tv_userReleaseFactory(TvUtilsModule module, Provider<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    public static TvUtilsModule_ProvideChannelCardPresenter$tv_userReleaseFactory create(TvUtilsModule module, Provider<Context> contextProvider) {
        return new TvUtilsModule_ProvideChannelCardPresenter$tv_userReleaseFactory(module, contextProvider);
    }

    @Override
    public final ChannelCardPresenter get() {
        // No caching happens here, so each get() yields whatever the module method returns for a
        // freshly fetched Context; a null presenter throws NullPointerException.
        return (ChannelCardPresenter) Preconditions.checkNotNull(TvUtilsModule.provideChannelCardPresenter(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
