/*
 * Supplies a ChannelSwitcherPresenter built by ChannelSwitcherModule from a TvInteractor and an
 * RxSchedulersAbs, both taken from providers held since create. Each get() reads both providers
 * and calls the module method again, with no caching in this class.
 */
package com.tordaria.zabava.dagger.tv;

import com.tordaria.zabava.interactors.tv.TvInteractor;
import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class ChannelSwitcherModule_ProvideChannelSwitcherPresenterFactory implements Factory<ChannelSwitcherPresenter> {
    private final Provider<TvInteractor> tvInteractorProvider;

    private final Provider<RxSchedulersAbs> rxSchedulersProvider;

    private ChannelSwitcherModule_ProvideChannelSwitcherPresenterFactory(Provider<TvInteractor> tvInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider) {
        this.tvInteractorProvider = tvInteractorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    public static ChannelSwitcherModule_ProvideChannelSwitcherPresenterFactory create(Provider<TvInteractor> tvInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider) {
        return new ChannelSwitcherModule_ProvideChannelSwitcherPresenterFactory(tvInteractorProvider, rxSchedulersProvider);
    }

    /**
     * This is the static path for callers that hold both dependencies directly.
     * Preconditions.checkNotNull turns a null from the module into a NullPointerException with the
     * given message.
     */
    public static ChannelSwitcherPresenter provideChannelSwitcherPresenter(TvInteractor interactor, RxSchedulersAbs rxSchedulersAbs) {
        return Preconditions.checkNotNull(ChannelSwitcherModule.createChannelSwitcherPresenter(interactor, rxSchedulersAbs), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ChannelSwitcherPresenter get() {
        // Providers are read at call time, not in the constructor, so neither is touched before
        // the first get().
        return provideChannelSwitcherPresenter(tvInteractorProvider.get(), rxSchedulersProvider.get());
    }
}
