/*
 * Supplies a ChannelSelectorPresenter made by TvModule.createChannelSelectorPresenter from a
 * TvInteractor and an RxSchedulersAbs. The providers are stored by create, and every get() reads
 * both and builds a new result through the module, keeping nothing between calls.
 */
package com.tordaria.zabava.dagger.tv;

import com.tordaria.zabava.interactors.tv.TvInteractor;
import com.tordaria.zabava.ui.tvcard.channelselect.presenter.ChannelSelectorPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class TvModule_ProvideChannelSelectorPresenterFactory implements Factory<ChannelSelectorPresenter> {
    private final Provider<TvInteractor> tvInteractorProvider;

    private final Provider<RxSchedulersAbs> rxSchedulersProvider;

    private TvModule_ProvideChannelSelectorPresenterFactory(Provider<TvInteractor> tvInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider) {
        this.tvInteractorProvider = tvInteractorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    public static TvModule_ProvideChannelSelectorPresenterFactory create(Provider<TvInteractor> tvInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider) {
        return new TvModule_ProvideChannelSelectorPresenterFactory(tvInteractorProvider, rxSchedulersProvider);
    }

    /**
     * Passes both arguments straight to TvModule. If the module returns null, this throws
     * NullPointerException with the message below instead of returning it.
     */
    public static ChannelSelectorPresenter provideChannelSelectorPresenter(TvInteractor interactor, RxSchedulersAbs rxSchedulersAbs) {
        return Preconditions.checkNotNull(TvModule.createChannelSelectorPresenter(interactor, rxSchedulersAbs), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ChannelSelectorPresenter get() {
        // Both providers are fetched fresh on each call, left to right, before the module runs.
        return provideChannelSelectorPresenter(tvInteractorProvider.get(), rxSchedulersProvider.get());
    }
}
