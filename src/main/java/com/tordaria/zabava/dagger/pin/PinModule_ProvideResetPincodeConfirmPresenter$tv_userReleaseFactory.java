/*
 * Produces a ResetPinCodeVerificationPresenter, even though the class name says
 * ResetPincodeConfirm, from a login interactor, schedulers, an error message resolver, a resource
 * resolver and the PIN interactor. get() resolves the five stored providers in that order and
 * passes the results to create(), which calls PinModule.provideResetPinCodeVerificationPresenter
 * and refuses a null result. The factory caches nothing, so each get() call repeats the whole
 * path.
 */
package com.tordaria.zabava.dagger.pin;

import com.tordaria.zabava.interactors.auth.LoginInteractor;
import com.tordaria.zabava.interactors.pin.PinInteractor;
import com.tordaria.zabava.ui.resetpincode.presenter.ResetPinCodeVerificationPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class PinModule_ProvideResetPincodeConfirmPresenter$tv_userReleaseFactory implements Factory<ResetPinCodeVerificationPresenter> {
    private Provider<ErrorMessageResolver> errorMessageResolverProvider;
    private Provider<LoginInteractor> loginInteractorProvider;
    private Provider<PinInteractor> pinInteractorProvider;
    private Provider<IResourceResolver> resourceResolverProvider;
    private Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

    /**
     * Parameters arrive with the login interactor first and the PIN interactor last, and get()
     * passes them to create() in that same order; the field declarations are ordered differently.
     */
    public PinModule_ProvideResetPincodeConfirmPresenter$tv_userReleaseFactory(Provider<LoginInteractor> loginInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersAbsProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider, Provider<IResourceResolver> resourceResolverProvider, Provider<PinInteractor> pinInteractorProvider) {
        this.loginInteractorProvider = loginInteractorProvider;
        this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
        this.resourceResolverProvider = resourceResolverProvider;
        this.pinInteractorProvider = pinInteractorProvider;
    }

    @Override // javax.inject.Provider
    public final ResetPinCodeVerificationPresenter get() {
        // The locals are queried left to right inside the create() argument list, so resolution
        // runs from the login interactor to the PIN interactor; a throwing provider stops the
        // later providers and the module method from running.
        Provider<LoginInteractor> provider = this.loginInteractorProvider;
        Provider<RxSchedulersAbs> provider2 = this.rxSchedulersAbsProvider;
        Provider<ErrorMessageResolver> provider3 = this.errorMessageResolverProvider;
        Provider<IResourceResolver> provider4 = this.resourceResolverProvider;
        Provider<PinInteractor> provider5 = this.pinInteractorProvider;
        return create(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
    }

    /**
     * The five values are forwarded to the module method in the same order, and a null return
     * makes checkNotNull throw a NullPointerException with the message below.
     */
    public static ResetPinCodeVerificationPresenter create(LoginInteractor loginInteractor, RxSchedulersAbs rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, IResourceResolver iResourceResolver, PinInteractor pinInteractor) {
        ResetPinCodeVerificationPresenter provideResetPinCodeVerificationPresenter = PinModule.provideResetPinCodeVerificationPresenter(loginInteractor, rxSchedulersAbs, errorMessageResolver, iResourceResolver, pinInteractor);
        Preconditions.checkNotNull(provideResetPinCodeVerificationPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return provideResetPinCodeVerificationPresenter;
    }
}
