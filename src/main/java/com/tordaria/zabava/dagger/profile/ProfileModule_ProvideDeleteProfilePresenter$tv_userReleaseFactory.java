/*
 * Builds a DeleteProfilePresenter on demand from four dependencies: a ProfileInteractor, an
 * RxSchedulersAbs, a PinCodeHelper and an ErrorMessageResolver. create captures one provider for
 * each. get() reads all four and passes them to ProfileModule.createDeleteProfilePresenter through
 * the static proxy, which also rejects a null result. Each get() repeats the whole path, so this
 * class keeps no presenter between calls.
 */
package com.tordaria.zabava.dagger.profile;

import com.tordaria.zabava.interactors.profile.ProfileInteractor;
import com.tordaria.zabava.ui.profile.presenter.DeleteProfilePresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;
import com.tordaria.zabava.utils.PinCodeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class ProfileModule_ProvideDeleteProfilePresenter$tv_userReleaseFactory implements Factory<DeleteProfilePresenter> {
    private final Provider<ProfileInteractor> profileInteractor;
    private final Provider<RxSchedulersAbs> rxSchedulers;
    private final Provider<PinCodeHelper> pinCodeHelper;
    private final Provider<ErrorMessageResolver> errorMessageResolver;

    /**
     * Private, so create is the only way to build the factory; the providers are stored unchecked,
     * so a null one surfaces only when get() first dereferences it.
     */
    private ProfileModule_ProvideDeleteProfilePresenter$tv_userReleaseFactory(Provider<ProfileInteractor> profileInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<PinCodeHelper> pinCodeHelper, Provider<ErrorMessageResolver> errorMessageResolver) {
        this.profileInteractor = profileInteractor;
        this.rxSchedulers = rxSchedulers;
        this.pinCodeHelper = pinCodeHelper;
        this.errorMessageResolver = errorMessageResolver;
    }

    public static ProfileModule_ProvideDeleteProfilePresenter$tv_userReleaseFactory create(Provider<ProfileInteractor> profileInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<PinCodeHelper> pinCodeHelper, Provider<ErrorMessageResolver> errorMessageResolver) {
        return new ProfileModule_ProvideDeleteProfilePresenter$tv_userReleaseFactory(profileInteractor, rxSchedulers, pinCodeHelper, errorMessageResolver);
    }

    /**
     * Static so that code already holding the four instances can build the presenter without
     * providers and still get the same null check.
     */
    public static DeleteProfilePresenter proxyCreateDeleteProfilePresenter(ProfileInteractor profileInteractor, RxSchedulersAbs rxSchedulers, PinCodeHelper pinCodeHelper, ErrorMessageResolver errorMessageResolver) {
        return Preconditions.checkNotNull(ProfileModule.createDeleteProfilePresenter(profileInteractor, rxSchedulers, pinCodeHelper, errorMessageResolver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final DeleteProfilePresenter get() {
        // Providers are queried left to right in parameter order, matching the module method's
        // signature.
        return proxyCreateDeleteProfilePresenter(this.profileInteractor.get(), this.rxSchedulers.get(), this.pinCodeHelper.get(), this.errorMessageResolver.get());
    }
}
