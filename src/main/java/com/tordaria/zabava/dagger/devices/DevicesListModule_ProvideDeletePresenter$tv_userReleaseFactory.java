/*
 * Supplies DeleteDevicesPresenter objects to Dagger. create wraps four providers, and get asks
 * each of them for a value and passes the results to the static provideDeletePresenter. That
 * method calls DevicesListModule.provideDeleteDevicesPresenter and refuses a null result. This
 * class holds no result between calls, so every get goes back to the providers and to the module
 * method.
 */
package com.tordaria.zabava.dagger.devices;

import com.tordaria.zabava.interactors.devices.DevicesInteractor;
import com.tordaria.zabava.ui.devices.presenter.DeleteDevicesPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class DevicesListModule_ProvideDeletePresenter$tv_userReleaseFactory
        implements Factory<DeleteDevicesPresenter> {
    private final Provider<DevicesInteractor> devicesInteractorProvider;
    private final Provider<RxSchedulersAbs> rxSchedulersProvider;
    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;
    private final Provider<IResourceResolver> resourceResolverProvider;

    /**
     * Private, so instances come only from create. The providers are kept unresolved, so no
     * dependency is requested until get runs.
     */
    private DevicesListModule_ProvideDeletePresenter$tv_userReleaseFactory(Provider<DevicesInteractor> devicesInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider, Provider<IResourceResolver> resourceResolverProvider) {
        this.devicesInteractorProvider = devicesInteractorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
        this.resourceResolverProvider = resourceResolverProvider;
    }

    public static DevicesListModule_ProvideDeletePresenter$tv_userReleaseFactory create(Provider<DevicesInteractor> devicesInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider, Provider<IResourceResolver> resourceResolverProvider) {
        return new DevicesListModule_ProvideDeletePresenter$tv_userReleaseFactory(devicesInteractorProvider, rxSchedulersProvider, errorMessageResolverProvider, resourceResolverProvider);
    }

    /**
     * Public and static, so a caller that already holds the four dependencies can obtain the
     * presenter without providers. It applies the same null check that get applies.
     */
    public static DeleteDevicesPresenter provideDeletePresenter(DevicesInteractor devicesInteractor,
                                                                  RxSchedulersAbs rxSchedulers,
                                                                  ErrorMessageResolver errorMessageResolver,
                                                                  IResourceResolver resourceResolver) {
        DeleteDevicesPresenter presenter =  DevicesListModule.provideDeleteDevicesPresenter(
                devicesInteractor, rxSchedulers, errorMessageResolver, resourceResolver);
        // Preconditions.checkNotNull throws a NullPointerException with this message when the
        // module returns null, so a null presenter never leaves this factory.
        return Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final DeleteDevicesPresenter get() {
        // Java evaluates the arguments left to right, so the providers are queried in field order.
        // Two get calls make eight provider lookups and two module calls.
        return provideDeletePresenter(
                this.devicesInteractorProvider.get(), this.rxSchedulersProvider.get(),
                this.errorMessageResolverProvider.get(), this.resourceResolverProvider.get());
    }
}
