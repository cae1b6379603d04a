/*
 * Supplies SwitchDevicePresenter objects to Dagger. create stores five providers, including
 * LoginInteractor and AuthorizationManager. get resolves them and passes the values to
 * provideSwitchDevicePresenter, which forwards them to
 * DevicesListModule.provideSwitchDevicePresenter and throws instead of returning null. Nothing is
 * cached here, so each get repeats every lookup and the module call.
 */
package com.tordaria.zabava.dagger.devices;

import com.tordaria.zabava.interactors.auth.LoginInteractor;
import com.tordaria.zabava.interactors.devices.DevicesInteractor;
import com.tordaria.zabava.ui.devices.presenter.SwitchDevicePresenter;
import com.tordaria.zabava.utils.AuthorizationManager;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class DevicesListModule_ProvideSwitchDevicePresenter$tv_userReleaseFactory
        implements Factory<SwitchDevicePresenter> {
    private final Provider<DevicesInteractor> devicesInteractorProvider;
    private final Provider<RxSchedulersAbs> rxSchedulersProvider;
    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;
    private final Provider<LoginInteractor> loginInteractorProvider;
    private final Provider<AuthorizationManager> authorizationManagerProvider;

    /**
     * Private, so instances come only from create. The providers are held unresolved, so the login
     * and authorization objects are requested at get time rather than when the factory is built.
     */
    private DevicesListModule_ProvideSwitchDevicePresenter$tv_userReleaseFactory(Provider<DevicesInteractor> devicesInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider, Provider<LoginInteractor> loginInteractorProvider, Provider<AuthorizationManager> authorizationManagerProvider) {
        this.devicesInteractorProvider = devicesInteractorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
        this.loginInteractorProvider = loginInteractorProvider;
        this.authorizationManagerProvider = authorizationManagerProvider;
    }

    public static DevicesListModule_ProvideSwitchDevicePresenter$tv_userReleaseFactory create(Provider<DevicesInteractor> devicesInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider, Provider<LoginInteractor> loginInteractorProvider, Provider<AuthorizationManager> authorizationManagerProvider) {
        return new DevicesListModule_ProvideSwitchDevicePresenter$tv_userReleaseFactory(devicesInteractorProvider, rxSchedulersProvider, errorMessageResolverProvider, loginInteractorProvider, authorizationManagerProvider);
    }

    /**
     * Lets a caller with the five dependencies in hand get a presenter directly. The argument
     * order is the one passed to the module method below, with the authorization manager last.
     */
    public static SwitchDevicePresenter provideSwitchDevicePresenter(DevicesInteractor devicesInteractor,
                                                                       RxSchedulersAbs rxSchedulers,
                                                                       ErrorMessageResolver errorMessageResolver,
                                                                       LoginInteractor loginInteractor,
                                                                       AuthorizationManager authorizationManager) {
        SwitchDevicePresenter presenter =  DevicesListModule.provideSwitchDevicePresenter(
                devicesInteractor, rxSchedulers, errorMessageResolver,
                loginInteractor, authorizationManager);
        // A null from the module method becomes a NullPointerException carrying this message
        // rather than a null presenter.
        return Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final SwitchDevicePresenter get() {
        // Each provider is asked once per call, left to right. That makes five lookups per
        // presenter, so building two presenters costs ten.
        return provideSwitchDevicePresenter(
                this.devicesInteractorProvider.get(), this.rxSchedulersProvider.get(),
                this.errorMessageResolverProvider.get(), this.loginInteractorProvider.get(),
                this.authorizationManagerProvider.get());
    }
}
