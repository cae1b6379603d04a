/*
 * Builds a NewProfilePresenter on demand from five dependencies: ProfileInteractor,
 * AgeLimitsInteractor, RxSchedulersAbs, IResourceResolver and ErrorMessageResolver. create stores
 * a provider for each. get() pulls one value from every provider, in that order, and hands them to
 * ProfileModule.createNewProfilePresenter through the static proxy. The proxy turns a null result
 * into a NullPointerException, and because each get() repeats the full path, no presenter is kept
 * here.
 */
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

public final class ProfileModule_ProvideNewProfilePresenter$tv_userReleaseFactory implements Factory<NewProfilePresenter> {
    private final Provider<ProfileInteractor> profileInteractor;
    private final Provider<AgeLimitsInteractor> ageLimitsInteractor;
    private final Provider<RxSchedulersAbs> rxSchedulers;
    private final Provider<IResourceResolver> resourceResolver;
    private final Provider<ErrorMessageResolver> errorMessageResolver;

    /**
     * Private, so instances come only from create; the five providers are held as given and never
     * replaced.
     */
    private ProfileModule_ProvideNewProfilePresenter$tv_userReleaseFactory(Provider<ProfileInteractor> profileInteractor, Provider<AgeLimitsInteractor> ageLimitsInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resourceResolver, Provider<ErrorMessageResolver> errorMessageResolver) {
        this.profileInteractor = profileInteractor;
        this.ageLimitsInteractor = ageLimitsInteractor;
        this.rxSchedulers = rxSchedulers;
        this.resourceResolver = resourceResolver;
        this.errorMessageResolver = errorMessageResolver;
    }

    /**
     * Parameter order must match the constructor; since all five types differ, a swapped argument
     * fails to compile instead of wiring the wrong dependency.
     */
    public static ProfileModule_ProvideNewProfilePresenter$tv_userReleaseFactory create(Provider<ProfileInteractor> profileInteractor, Provider<AgeLimitsInteractor> ageLimitsInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resourceResolver, Provider<ErrorMessageResolver> errorMessageResolver) {
        return new ProfileModule_ProvideNewProfilePresenter$tv_userReleaseFactory(profileInteractor, ageLimitsInteractor, rxSchedulers, resourceResolver, errorMessageResolver);
    }

    public static NewProfilePresenter proxyCreateNewProfilePresenter(ProfileInteractor profileInteractor, AgeLimitsInteractor ageLimitsInteractor, RxSchedulersAbs rxSchedulers, IResourceResolver resourceResolver, ErrorMessageResolver errorMessageResolver) {
        // A null return from the module method throws NullPointerException with this message.
        return Preconditions.checkNotNull(ProfileModule.createNewProfilePresenter(profileInteractor, ageLimitsInteractor, rxSchedulers, resourceResolver, errorMessageResolver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final NewProfilePresenter get() {
        // Each call asks every provider afresh, so whether dependencies are shared is decided by
        // the providers, not by this factory.
        return proxyCreateNewProfilePresenter(this.profileInteractor.get(), this.ageLimitsInteractor.get(), this.rxSchedulers.get(), this.resourceResolver.get(), this.errorMessageResolver.get());
    }
}
