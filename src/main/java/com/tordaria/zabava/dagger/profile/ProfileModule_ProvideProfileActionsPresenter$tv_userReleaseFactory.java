/*
 * Builds a ProfileActionsPresenter on demand from an RxSchedulersAbs, an ErrorMessageResolver, a
 * PinCodeHelper and an IResourceResolver; unlike the other profile presenters it takes no
 * interactor. create fixes the four providers. Each get() reads them and calls
 * ProfileModule.createProfileActionsPresenter through the static proxy, which refuses a null
 * result with a NullPointerException.
 */
package com.tordaria.zabava.dagger.profile;

import com.tordaria.zabava.ui.profile.presenter.ProfileActionsPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;
import com.tordaria.zabava.utils.PinCodeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class ProfileModule_ProvideProfileActionsPresenter$tv_userReleaseFactory implements Factory<ProfileActionsPresenter> {
    private final Provider<RxSchedulersAbs> rxSchedulers;
    private final Provider<ErrorMessageResolver> errorMessageResolver;
    private final Provider<PinCodeHelper> pinCodeHelper;
    private final Provider<IResourceResolver> resourceResolver;

    /**
     * Private constructor; create is the only entry point, and the providers are stored without a
     * null check.
     */
    private ProfileModule_ProvideProfileActionsPresenter$tv_userReleaseFactory(Provider<RxSchedulersAbs> rxSchedulers, Provider<ErrorMessageResolver> errorMessageResolver, Provider<PinCodeHelper> pinCodeHelper, Provider<IResourceResolver> resourceResolver) {
        this.rxSchedulers = rxSchedulers;
        this.errorMessageResolver = errorMessageResolver;
        this.pinCodeHelper = pinCodeHelper;
        this.resourceResolver = resourceResolver;
    }

    public static ProfileModule_ProvideProfileActionsPresenter$tv_userReleaseFactory create(Provider<RxSchedulersAbs> rxSchedulers, Provider<ErrorMessageResolver> errorMessageResolver, Provider<PinCodeHelper> pinCodeHelper, Provider<IResourceResolver> resourceResolver) {
        return new ProfileModule_ProvideProfileActionsPresenter$tv_userReleaseFactory(rxSchedulers, errorMessageResolver, pinCodeHelper, resourceResolver);
    }

    /**
     * Usable directly with ready instances; the same non-null rule applies as for get().
     */
    public static ProfileActionsPresenter proxyCreateProfileActionsPresenter(RxSchedulersAbs rxSchedulers, ErrorMessageResolver errorMessageResolver, PinCodeHelper pinCodeHelper, IResourceResolver resourceResolver) {
        return Preconditions.checkNotNull(ProfileModule.createProfileActionsPresenter(rxSchedulers, errorMessageResolver, pinCodeHelper, resourceResolver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final ProfileActionsPresenter get() {
        // Providers are read in parameter order on every call, and the module method is called
        // each time rather than a result being stored.
        return proxyCreateProfileActionsPresenter(this.rxSchedulers.get(), this.errorMessageResolver.get(), this.pinCodeHelper.get(), this.resourceResolver.get());
    }
}
