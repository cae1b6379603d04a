/*
 * Supplies a PinPresenter by resolving five providers: the PIN interactor, schedulers, an error
 * message resolver, core preferences and the profile interactor. get() reads the stored providers
 * and passes their values to create(), which forwards them to PinModule.providePinPresenter and
 * rejects a null result. Each get() call repeats the resolution, because this class keeps no
 * instance.
 */
package com.tordaria.zabava.dagger.pin;

import com.tordaria.zabava.interactors.pin.PinInteractor;
import com.tordaria.zabava.interactors.profile.ProfileInteractor;
import com.tordaria.zabava.ui.pin.presenter.PinPresenter;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class PinModule_ProvidePinPresenter$tv_userReleaseFactory implements Factory<PinPresenter> {
    private Provider<CorePreferences> corePreferencesProvider;
    private Provider<ErrorMessageResolver> errorMessageResolverProvider;
    private Provider<PinInteractor> pinInteractorProvider;
    private Provider<ProfileInteractor> profileInteractorProvider;
    private Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

    /**
     * Constructor order is the one get() passes to create(), and it differs from the alphabetical
     * field order, so a new dependency must be added in the same position in the constructor,
     * get(), create() and the module call.
     */
    public PinModule_ProvidePinPresenter$tv_userReleaseFactory(Provider<PinInteractor> pinInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersAbsProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider, Provider<CorePreferences> corePreferencesProvider, Provider<ProfileInteractor> profileInteractorProvider) {
        this.pinInteractorProvider = pinInteractorProvider;
        this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
        this.corePreferencesProvider = corePreferencesProvider;
        this.profileInteractorProvider = profileInteractorProvider;
    }

    @Override // javax.inject.Provider
    public final PinPresenter get() {
        // Providers are resolved left to right in argument order, starting with the PIN interactor
        // and ending with the profile interactor; an exception from any of them ends the call
        // before the presenter is built.
        Provider<PinInteractor> provider = this.pinInteractorProvider;
        Provider<RxSchedulersAbs> provider2 = this.rxSchedulersAbsProvider;
        Provider<ErrorMessageResolver> provider3 = this.errorMessageResolverProvider;
        Provider<CorePreferences> provider4 = this.corePreferencesProvider;
        Provider<ProfileInteractor> provider5 = this.profileInteractorProvider;
        return create(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
    }

    /**
     * Callers that already hold the dependencies can call this directly. A null result from
     * PinModule.providePinPresenter is converted into a NullPointerException carrying the message
     * below.
     */
    public static PinPresenter create(PinInteractor pinInteractor, RxSchedulersAbs rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, CorePreferences corePreferences, ProfileInteractor profileInteractor) {
        PinPresenter providePinPresenter = PinModule.providePinPresenter(pinInteractor, rxSchedulersAbs, errorMessageResolver, corePreferences, profileInteractor);
        Preconditions.checkNotNull(providePinPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return providePinPresenter;
    }
}
