/*
 * Supplies an EpgSelectorPresenter made by TvModule.createEpgSelectorPresenter from a
 * TvInteractor, an RxSchedulersAbs and an ErrorMessageResolver. The static create method stores
 * three providers without calling them. Each get() fetches all three and hands them to the static
 * provide method, which refuses a null result.
 */
package com.tordaria.zabava.dagger.tv;

import com.tordaria.zabava.interactors.tv.TvInteractor;
import com.tordaria.zabava.ui.tvcard.epgselect.presenter.EpgSelectorPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class TvModule_ProvideEpgSelectorPresenterFactory implements Factory<EpgSelectorPresenter> {
    private final Provider<TvInteractor> tvInteractorProvider;

    private final Provider<RxSchedulersAbs> rxSchedulersProvider;

    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;

    private TvModule_ProvideEpgSelectorPresenterFactory(Provider<TvInteractor> tvInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        this.tvInteractorProvider = tvInteractorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
    }

    public static TvModule_ProvideEpgSelectorPresenterFactory create(Provider<TvInteractor> tvInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        return new TvModule_ProvideEpgSelectorPresenterFactory(tvInteractorProvider, rxSchedulersProvider, errorMessageResolverProvider);
    }

    /**
     * Arguments go to the module in the order received. A null presenter from TvModule raises
     * NullPointerException with the message below, so callers never see null from here.
     */
    public static EpgSelectorPresenter provideEpgSelectorPresenter(TvInteractor tvInteractor, RxSchedulersAbs rxSchedulersAbs, ErrorMessageResolver errorMessageResolver) {
        return Preconditions.checkNotNull(TvModule.createEpgSelectorPresenter(tvInteractor, rxSchedulersAbs, errorMessageResolver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EpgSelectorPresenter get() {
        // Java evaluates these arguments left to right: the TvInteractor provider is read first
        // and the resolver last. If any provider throws, the later ones are not read and no
        // presenter is built.
        return provideEpgSelectorPresenter(tvInteractorProvider.get(), rxSchedulersProvider.get(), errorMessageResolverProvider.get());
    }
}
