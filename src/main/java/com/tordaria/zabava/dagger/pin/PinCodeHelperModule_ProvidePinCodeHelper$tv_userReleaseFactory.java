/*
 * Builds a PinCodeHelper, which is not a presenter but is itself injected elsewhere, for example
 * into the MyScreenPresenter factory. The constructor stores seven providers covering the profile,
 * PIN and age-limit interactors, schedulers, a Router, a resource resolver and core preferences.
 * get() resolves them in that order and calls create(), which delegates to
 * PinCodeHelperModule.providePinCodeHelper and rejects a null result. No helper is retained here,
 * so any sharing of a single instance depends on the provider that wraps this factory.
 */
package com.tordaria.zabava.dagger.pin;

import com.tordaria.zabava.interactors.pin.PinInteractor;
import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor;
import com.tordaria.zabava.interactors.profile.ProfileInteractor;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.PinCodeHelper;
import com.tordaria.zabava.utils.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class PinCodeHelperModule_ProvidePinCodeHelper$tv_userReleaseFactory implements Factory<PinCodeHelper> {
    private Provider<AgeLimitsInteractor> ageLimitsInteractorProvider;
    private Provider<CorePreferences> corePreferencesProvider;
    private Provider<IResourceResolver> resourceResolverProvider;
    private Provider<Router> routerProvider;
    private Provider<RxSchedulersAbs> rxSchedulersAbsProvider;
    private Provider<PinInteractor> pinInteractorProvider;
    private Provider<ProfileInteractor> profileInteractorProvider;

    /**
     * The constructor parameter order, from the profile interactor to the core preferences, is the
     * order that get() passes to create(); the fields are declared in a different order.
     */
    public PinCodeHelperModule_ProvidePinCodeHelper$tv_userReleaseFactory(Provider<ProfileInteractor> profileInteractorProvider, Provider<PinInteractor> pinInteractorProvider, Provider<AgeLimitsInteractor> ageLimitsInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersAbsProvider, Provider<Router> routerProvider, Provider<IResourceResolver> resourceResolverProvider, Provider<CorePreferences> corePreferencesProvider) {
        this.profileInteractorProvider = profileInteractorProvider;
        this.pinInteractorProvider = pinInteractorProvider;
        this.ageLimitsInteractorProvider = ageLimitsInteractorProvider;
        this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
        this.routerProvider = routerProvider;
        this.resourceResolverProvider = resourceResolverProvider;
        this.corePreferencesProvider = corePreferencesProvider;
    }

    @Override // javax.inject.Provider
    public final PinCodeHelper get() {
        // The providers are copied into locals and then resolved left to right in the argument
        // list, so the profile interactor is resolved first and the preferences last; if any of
        // them throws, the module method is never called.
        Provider<ProfileInteractor> provider = this.profileInteractorProvider;
        Provider<PinInteractor> provider2 = this.pinInteractorProvider;
        Provider<AgeLimitsInteractor> provider3 = this.ageLimitsInteractorProvider;
        Provider<RxSchedulersAbs> provider4 = this.rxSchedulersAbsProvider;
        Provider<Router> provider5 = this.routerProvider;
        Provider<IResourceResolver> provider6 = this.resourceResolverProvider;
        Provider<CorePreferences> provider7 = this.corePreferencesProvider;
        return create(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get());
    }

    /**
     * The seven arguments go to the module method unchanged and in the same order, and a null
     * return makes checkNotNull throw a NullPointerException with the message below.
     */
    public static PinCodeHelper create(ProfileInteractor profileInteractor, PinInteractor pinInteractor, AgeLimitsInteractor ageLimitsInteractor, RxSchedulersAbs rxSchedulersAbs, Router router, IResourceResolver iResourceResolver, CorePreferences corePreferences) {
        PinCodeHelper providePinCodeHelper = PinCodeHelperModule.providePinCodeHelper(profileInteractor, pinInteractor, ageLimitsInteractor, rxSchedulersAbs, router, iResourceResolver, corePreferences);
        Preconditions.checkNotNull(providePinCodeHelper, "Cannot return null from a non-@Nullable @Provides method");
        return providePinCodeHelper;
    }
}
