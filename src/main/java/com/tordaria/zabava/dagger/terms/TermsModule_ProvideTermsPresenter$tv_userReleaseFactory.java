/*
 * Builds a TermsPresenter for injection by taking an OfferInteractor, an RxSchedulersAbs and an
 * ErrorMessageResolver from three providers and passing them to TermsModule.createTermsPresenter.
 * The static create method stores the providers once. Each later get() reads them again and runs
 * the module method anew, so this class keeps no presenter of its own.
 */
package com.tordaria.zabava.dagger.terms;

import com.tordaria.zabava.interactors.offer.OfferInteractor;
import com.tordaria.zabava.ui.settings.agreement.presenter.TermsPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class TermsModule_ProvideTermsPresenter$tv_userReleaseFactory implements Factory<TermsPresenter> {
    private final Provider<OfferInteractor> offerInteractorProvider;

    private final Provider<RxSchedulersAbs> rxSchedulersProvider;

    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;

    private TermsModule_ProvideTermsPresenter$tv_userReleaseFactory(Provider<OfferInteractor> offerInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        this.offerInteractorProvider = offerInteractorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
    }

    public static TermsModule_ProvideTermsPresenter$tv_userReleaseFactory create(Provider<OfferInteractor> offerInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        return new TermsModule_ProvideTermsPresenter$tv_userReleaseFactory(offerInteractorProvider, rxSchedulersProvider, errorMessageResolverProvider);
    }

    /**
     * Callers that already hold the three dependencies can use this without a factory instance. A
     * null result from TermsModule is not returned: Preconditions.checkNotNull throws a
     * NullPointerException carrying the message below.
     */
    public static TermsPresenter provideTermsPresenter(OfferInteractor interactor, RxSchedulersAbs rxSchedulersAbs, ErrorMessageResolver errorMessageResolver) {
        return Preconditions.checkNotNull(TermsModule.createTermsPresenter(interactor, rxSchedulersAbs, errorMessageResolver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TermsPresenter get() {
        // All three providers are read on every call, so whether the same presenter comes back
        // depends on those providers and the module, not on this class.
        return provideTermsPresenter(offerInteractorProvider.get(), rxSchedulersProvider.get(), errorMessageResolverProvider.get());
    }
}
