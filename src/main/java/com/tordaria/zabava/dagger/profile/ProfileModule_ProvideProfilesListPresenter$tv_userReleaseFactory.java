/*
 * Builds a ProfilesListPresenter on demand from an AgeLimitsInteractor, a ProfileInteractor, an
 * RxSchedulersAbs, a PinCodeHelper and an ErrorMessageResolver. create captures one provider per
 * dependency. get() draws a value from each and passes them to
 * ProfileModule.createProfilesListPresenter via the static proxy, which throws if the module
 * returns null. AgeLimitsInteractor comes first here, the reverse of the NewProfilePresenter
 * factory, so the two signatures are not interchangeable.
 */
package com.tordaria.zabava.dagger.profile;

import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor;
import com.tordaria.zabava.interactors.profile.ProfileInteractor;
import com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;
import com.tordaria.zabava.utils.PinCodeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class ProfileModule_ProvideProfilesListPresenter$tv_userReleaseFactory implements Factory<ProfilesListPresenter> {
    private final Provider<AgeLimitsInteractor> ageLimitsInteractor;
    private final Provider<ProfileInteractor> profileInteractor;
    private final Provider<RxSchedulersAbs> rxSchedulers;
    private final Provider<PinCodeHelper> pinCodeHelper;
    private final Provider<ErrorMessageResolver> errorMessageResolver;

    /**
     * Private, so only create builds instances; providers are held as passed and a null one fails
     * later, at get().
     */
    private ProfileModule_ProvideProfilesListPresenter$tv_userReleaseFactory(Provider<AgeLimitsInteractor> ageLimitsInteractor, Provider<ProfileInteractor> profileInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<PinCodeHelper> pinCodeHelper, Provider<ErrorMessageResolver> errorMessageResolver) {
        this.ageLimitsInteractor = ageLimitsInteractor;
        this.profileInteractor = profileInteractor;
        this.rxSchedulers = rxSchedulers;
        this.pinCodeHelper = pinCodeHelper;
        this.errorMessageResolver = errorMessageResolver;
    }

    /**
     * Argument order follows the module method; because every type is distinct, a misordered call
     * fails to compile.
     */
    public static ProfileModule_ProvideProfilesListPresenter$tv_userReleaseFactory create(Provider<AgeLimitsInteractor> ageLimitsInteractor, Provider<ProfileInteractor> profileInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<PinCodeHelper> pinCodeHelper, Provider<ErrorMessageResolver> errorMessageResolver) {
        return new ProfileModule_ProvideProfilesListPresenter$tv_userReleaseFactory(ageLimitsInteractor, profileInteractor, rxSchedulers, pinCodeHelper, errorMessageResolver);
    }

    public static ProfilesListPresenter proxyCreateProfilesListPresenter(AgeLimitsInteractor ageLimitsInteractor, ProfileInteractor profileInteractor, RxSchedulersAbs rxSchedulers, PinCodeHelper pinCodeHelper, ErrorMessageResolver errorMessageResolver) {
        // checkNotNull turns a null presenter into a NullPointerException carrying this message.
        return Preconditions.checkNotNull(ProfileModule.createProfilesListPresenter(ageLimitsInteractor, profileInteractor, rxSchedulers, pinCodeHelper, errorMessageResolver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final ProfilesListPresenter get() {
        // Five provider lookups run left to right on each call; nothing is cached between calls.
        return proxyCreateProfilesListPresenter(this.ageLimitsInteractor.get(), this.profileInteractor.get(), this.rxSchedulers.get(), this.pinCodeHelper.get(), this.errorMessageResolver.get());
    }
}
