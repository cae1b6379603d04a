package com.tordaria.zabava.dagger.profile;

import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor;
import com.tordaria.zabava.interactors.profile.ProfileInteractor;
import com.tordaria.zabava.ui.profile.presenter.NewProfilePresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

/**
 * Dagger factory for NewProfilePresenter. It is the only profile factory here that needs both
 * AgeLimitsInteractor and IResourceResolver.
 */
public final class ProfileModule_ProvideNewProfilePresenter$tv_userReleaseFactory implements Factory<NewProfilePresenter> {
    private Provider<ProfileInteractor> profileInteractor;
    private Provider<AgeLimitsInteractor> ageLimitsInteractor;
    private Provider<RxSchedulersAbs> rxSchedulers;
    private Provider<IResourceResolver> resourceResolver;
    private Provider<ErrorMessageResolver> errorMessageResolver;

    public static NewProfilePresenter proxyCreateNewProfilePresenter(ProfileInteractor profileInteractor, AgeLimitsInteractor ageLimitsInteractor, RxSchedulersAbs rxSchedulers, IResourceResolver resourceResolver, ErrorMessageResolver errorMessageResolver) {
        // This method is static, so a caller that already holds the dependencies can build the
        // presenter without providers. A null from createNewProfilePresenter still throws
        // NullPointerException.
        return Preconditions.checkNotNull(ProfileModule.createNewProfilePresenter(profileInteractor, ageLimitsInteractor, rxSchedulers, resourceResolver, errorMessageResolver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final NewProfilePresenter get() {
        // Providers are resolved left to right to match the parameters of
        // createNewProfilePresenter. Swapping two arguments of the same type would not be caught.
        return proxyCreateNewProfilePresenter(this.profileInteractor.get(), this.ageLimitsInteractor.get(), this.rxSchedulers.get(), this.resourceResolver.get(), this.errorMessageResolver.get());
    }
}
