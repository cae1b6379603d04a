/*
 * Supplies DevicesListPresenter objects to Dagger. create wraps six providers, among them
 * CorePreferences and LoginInteractor, which the delete factory in the same package does not use.
 * get resolves all six and hands them to provideDevicesListPresenter, which forwards them to
 * DevicesListModule.provideDevicesListPresenter and rejects a null result. No value is kept
 * between calls, so each get repeats the six lookups and the module call.
 */
package com.tordaria.zabava.dagger.devices;

import com.tordaria.zabava.interactors.auth.LoginInteractor;
import com.tordaria.zabava.interactors.devices.DevicesInteractor;
import com.tordaria.zabava.ui.devices.presenter.DevicesListPresenter;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class DevicesListModule_ProvideDevicesListPresenter$tv_userReleaseFactory
        implements Factory<DevicesListPresenter> {
    private final Provider<IResourceResolver> resourceResolverProvider;
    private final Provider<DevicesInteractor> devicesInteractorProvider;
    private final Provider<RxSchedulersAbs> rxSchedulersProvider;
    private final Provider<CorePreferences> corePreferencesProvider;
    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;
    private final Provider<LoginInteractor> loginInteractorProvider;

    /**
     * Private, so construction goes through create. Storing providers rather than values defers
     * each dependency until get.
     */
    private DevicesListModule_ProvideDevicesListPresenter$tv_userReleaseFactory(Provider<IResourceResolver> resourceResolverProvider, Provider<DevicesInteractor> devicesInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<CorePreferences> corePreferencesProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider, Provider<LoginInteractor> loginInteractorProvider) {
        this.resourceResolverProvider = resourceResolverProvider;
        this.devicesInteractorProvider = devicesInteractorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.corePreferencesProvider = corePreferencesProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
        this.loginInteractorProvider = loginInteractorProvider;
    }

    /**
     * The arguments start with the resource resolver, unlike the switch and delete factories
     * beside it, which start with the devices interactor. Callers must follow this order, which
     * matches the parameter order passed to the module method.
     */
    public static DevicesListModule_ProvideDevicesListPresenter$tv_userReleaseFactory create(Provider<IResourceResolver> resourceResolverProvider, Provider<DevicesInteractor> devicesInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<CorePreferences> corePreferencesProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider, Provider<LoginInteractor> loginInteractorProvider) {
        return new DevicesListModule_ProvideDevicesListPresenter$tv_userReleaseFactory(resourceResolverProvider, devicesInteractorProvider, rxSchedulersProvider, corePreferencesProvider, errorMessageResolverProvider, loginInteractorProvider);
    }

    /**
     * Static entry point for callers that already hold the six dependencies. It forwards them
     * unchanged and applies the same null check as get.
     */
    public static DevicesListPresenter provideDevicesListPresenter(IResourceResolver resourceResolver,
                                                                     DevicesInteractor devicesInteractor,
                                                                     RxSchedulersAbs rxSchedulers,
                                                                     CorePreferences corePreferences,
                                                                     ErrorMessageResolver errorMessageResolver,
                                                                     LoginInteractor loginInteractor) {
        DevicesListPresenter presenter =  DevicesListModule.provideDevicesListPresenter(
                resourceResolver, devicesInteractor, rxSchedulers,
                corePreferences, errorMessageResolver, loginInteractor);
        // Throws a NullPointerException with this message if the module returns null, so neither
        // get nor this method ever returns null.
        return Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final DevicesListPresenter get() {
        // The providers are called left to right in the same order as the parameters. One get call
        // performs six lookups, so three calls perform eighteen.
        return provideDevicesListPresenter(
                this.resourceResolverProvider.get(), this.devicesInteractorProvider.get(),
                this.rxSchedulersProvider.get(), this.corePreferencesProvider.get(),
                this.errorMessageResolverProvider.get(), this.loginInteractorProvider.get());
    }
}
