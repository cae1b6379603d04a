/*
 * Produces an EpgCardPresenter from a Context, a TvInteractor and RxSchedulersAbs. Unlike most
 * sibling factories it keeps no module reference: create() takes only the three providers. The
 * static provideEpgCardPresenter does the null-checked module call, so code that already holds
 * plain values can use it without a factory instance.
 */
package com.tordaria.zabava.dagger.application;

import android.content.Context;

import com.tordaria.zabava.interactors.tv.TvInteractor;
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class TvUtilsModule_ProvideEpgCardPresenter$tv_userReleaseFactory implements Factory<EpgCardPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<TvInteractor> tvInteractorProvider;
    private final Provider<RxSchedulersAbs> rxSchedulersProvider;

    private TvUtilsModule_ProvideEpgCardPresenter$tv_userReleaseFactory(Provider<Context> contextProvider, Provider<TvInteractor> tvInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider) {
        this.contextProvider = contextProvider;
        this.tvInteractorProvider = tvInteractorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    public static TvUtilsModule_ProvideEpgCardPresenter$tv_userReleaseFactory create(Provider<Context> contextProvider, Provider<TvInteractor> tvInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider) {
        return new TvUtilsModule_ProvideEpgCardPresenter$tv_userReleaseFactory(contextProvider, tvInteractorProvider, rxSchedulersProvider);
    }

    /**
     * Throws NullPointerException when the module returns null; get() reaches it with values
     * pulled from the three providers.
     */
    public static EpgCardPresenter provideEpgCardPresenter(Context context, TvInteractor tvInteractor, RxSchedulersAbs rxSchedulersAbs) {
        return Preconditions.checkNotNull(TvUtilsModule.provideEpgCardPresenter(context, tvInteractor, rxSchedulersAbs), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final EpgCardPresenter get() {
        // Providers are read in the order context, interactor, schedulers, so an exception from
        // one stops the later ones from being called.
        return provideEpgCardPresenter(this.contextProvider.get(), this.tvInteractorProvider.get(), this.rxSchedulersProvider.get());
    }
}
