package com.tordaria.zabava.dagger.profile;

import com.tordaria.zabava.interactors.profile.ProfileInteractor;
import com.tordaria.zabava.ui.profile.presenter.DeleteProfilePresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;
import com.tordaria.zabava.utils.PinCodeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

/**
 * Dagger factory for DeleteProfilePresenter. Every get() call asks each of the four providers
 * once, so whether instances are shared depends on those providers.
 */
public final class ProfileModule_ProvideDeleteProfilePresenter$tv_userReleaseFactory implements Factory<DeleteProfilePresenter> {
    private Provider<ProfileInteractor> profileInteractor;
    private Provider<RxSchedulersAbs> rxSchedulers;
    private Provider<PinCodeHelper> pinCodeHelper;
    private Provider<ErrorMessageResolver> errorMessageResolver;

    public static DeleteProfilePresenter proxyCreateDeleteProfilePresenter(ProfileInteractor profileInteractor, RxSchedulersAbs rxSchedulers, PinCodeHelper pinCodeHelper, ErrorMessageResolver errorMessageResolver) {
        // The module method is not @Nullable, so a null result fails here with
        // NullPointerException rather than reaching the injection site.
        return Preconditions.checkNotNull(ProfileModule.createDeleteProfilePresenter(profileInteractor, rxSchedulers, pinCodeHelper, errorMessageResolver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final DeleteProfilePresenter get() {
        // Providers are queried left to right, in the module method's parameter order.
        return proxyCreateDeleteProfilePresenter(this.profileInteractor.get(), this.rxSchedulers.get(), this.pinCodeHelper.get(), this.errorMessageResolver.get());
    }
}
