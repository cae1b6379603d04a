/*
 * Builds an EditProfilePresenter on demand. It takes a ProfileInteractor, an RxSchedulersAbs and a
 * PinCodeHelper from three providers and hands them to ProfileModule.createEditProfilePresenter.
 * The providers are fixed once by create. Every get() queries all three again and calls the module
 * method again, so nothing is cached here, and any sharing of instances depends on what the
 * providers return.
 */
package com.tordaria.zabava.dagger.profile;

import com.tordaria.zabava.interactors.profile.ProfileInteractor;
import com.tordaria.zabava.ui.profile.presenter.EditProfilePresenter;
import com.tordaria.zabava.utils.PinCodeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class ProfileModule_ProfileEditProfilePresenter$tv_userReleaseFactory implements Factory<EditProfilePresenter> {
    private final Provider<ProfileInteractor> profileInteractor;
    private final Provider<RxSchedulersAbs> rxSchedulers;
    private final Provider<PinCodeHelper> pinCodeHelper;

    private ProfileModule_ProfileEditProfilePresenter$tv_userReleaseFactory(Provider<ProfileInteractor> profileInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<PinCodeHelper> pinCodeHelper) {
        this.profileInteractor = profileInteractor;
        this.rxSchedulers = rxSchedulers;
        this.pinCodeHelper = pinCodeHelper;
    }

    public static ProfileModule_ProfileEditProfilePresenter$tv_userReleaseFactory create(Provider<ProfileInteractor> profileInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<PinCodeHelper> pinCodeHelper) {
        return new ProfileModule_ProfileEditProfilePresenter$tv_userReleaseFactory(profileInteractor, rxSchedulers, pinCodeHelper);
    }

    public static EditProfilePresenter proxyCreateEditProfilePresenter(ProfileInteractor profileInteractor, RxSchedulersAbs rxSchedulers, PinCodeHelper pinCodeHelper) {
        // If the module method returns null, Dagger's checkNotNull throws NullPointerException
        // with this message, so callers never receive a null presenter.
        return Preconditions.checkNotNull(ProfileModule.createEditProfilePresenter(profileInteractor, rxSchedulers, pinCodeHelper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final EditProfilePresenter get() {
        // Arguments are evaluated left to right, so the providers are queried in field order; a
        // null provider fails here, not when the factory is built.
        return proxyCreateEditProfilePresenter(this.profileInteractor.get(), this.rxSchedulers.get(), this.pinCodeHelper.get());
    }
}
