/*
 * Builds an ActivatePromocodePresenter on demand. It takes a ProfileSettingsInteractor, an
 * RxSchedulersAbs and an ErrorMessageResolver from providers and passes them to
 * ActivatePromocodeModule.createActivatePromocodePresenter. create fixes the providers. Each get()
 * queries all three and calls the module method again through the static proxy, which rejects a
 * null result, so this class itself never holds a presenter.
 */
package com.tordaria.zabava.dagger.promo;

import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor;
import com.tordaria.zabava.ui.accountsettings.change.presenter.promo.ActivatePromocodePresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class ActivatePromocodeModule_ProvideActivatePromocodePresenter$tv_userReleaseFactory implements Factory<ActivatePromocodePresenter> {
    private final Provider<ProfileSettingsInteractor> profileSettingsInteractor;
    private final Provider<RxSchedulersAbs> rxSchedulers;
    private final Provider<ErrorMessageResolver> errorMessageResolver;

    /**
     * Private, so create is the sole way in; the three providers are kept unchanged for the
     * factory's lifetime.
     */
    private ActivatePromocodeModule_ProvideActivatePromocodePresenter$tv_userReleaseFactory(Provider<ProfileSettingsInteractor> profileSettingsInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<ErrorMessageResolver> errorMessageResolver) {
        this.profileSettingsInteractor = profileSettingsInteractor;
        this.rxSchedulers = rxSchedulers;
        this.errorMessageResolver = errorMessageResolver;
    }

    public static ActivatePromocodeModule_ProvideActivatePromocodePresenter$tv_userReleaseFactory create(Provider<ProfileSettingsInteractor> profileSettingsInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<ErrorMessageResolver> errorMessageResolver) {
        return new ActivatePromocodeModule_ProvideActivatePromocodePresenter$tv_userReleaseFactory(profileSettingsInteractor, rxSchedulers, errorMessageResolver);
    }

    public static ActivatePromocodePresenter proxyCreateActivatePromocodePresenter(ProfileSettingsInteractor profileSettingsInteractor, RxSchedulersAbs rxSchedulers, ErrorMessageResolver errorMessageResolver) {
        // A null from the module method throws NullPointerException with this message, so
        // injection sites never see null.
        return Preconditions.checkNotNull(ActivatePromocodeModule.createActivatePromocodePresenter(profileSettingsInteractor, rxSchedulers, errorMessageResolver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final ActivatePromocodePresenter get() {
        // Providers are read in field order; their own scoping decides whether repeated calls
        // share dependency instances.
        return proxyCreateActivatePromocodePresenter(this.profileSettingsInteractor.get(), this.rxSchedulers.get(), this.errorMessageResolver.get());
    }
}
