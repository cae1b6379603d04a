/*
 * Provides the presenters for the device list, device switch and device delete screens. Each is an
 * unscoped static provider, so every injection gets a new presenter. Dagger fills the parameters
 * by type, so the order of method parameters is free, while the constructor calls below are
 * positional.
 */
package com.tordaria.zabava.dagger.devices

import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.devices.DevicesInteractor
import com.tordaria.zabava.ui.devices.presenter.DeleteDevicesPresenter
import com.tordaria.zabava.ui.devices.presenter.DevicesListPresenter
import com.tordaria.zabava.ui.devices.presenter.SwitchDevicePresenter
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.ErrorMessageResolver
import dagger.Module
import dagger.Provides
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object DevicesListModule {
    @Provides
    @JvmStatic
    fun provideDeleteDevicesPresenter(
        devicesInteractor: DevicesInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        errorMessageResolver: ErrorMessageResolver,
        resourceResolver: IResourceResolver
    ): DeleteDevicesPresenter {
        // Arguments here follow the parameter order directly.
        return DeleteDevicesPresenter(devicesInteractor, rxSchedulersAbs, errorMessageResolver, resourceResolver)
    }

    @Provides
    @JvmStatic
    fun provideDevicesListPresenter(
        resourceResolver: IResourceResolver,
        devicesInteractor: DevicesInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        corePreferences: CorePreferences,
        errorMessageResolver: ErrorMessageResolver,
        loginInteractor: LoginInteractor
    ): DevicesListPresenter {
        // The constructor order differs from the parameter list: the login interactor comes first
        // and the resource resolver last. This call must track the presenter's own signature
        // rather than the method's.
        return DevicesListPresenter(
            loginInteractor,
            devicesInteractor,
            rxSchedulersAbs,
            corePreferences,
            errorMessageResolver,
            resourceResolver
        )
    }

    @Provides
    @JvmStatic
    fun provideSwitchDevicePresenter(
        devicesInteractor: DevicesInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        errorMessageResolver: ErrorMessageResolver,
        loginInteractor: LoginInteractor,
        authorizationManager: AuthorizationManager
    ): SwitchDevicePresenter {
        // This call is also positional: the login interactor goes second, ahead of the scheduler
        // wrapper, and the authorization manager goes last.
        return SwitchDevicePresenter(
            devicesInteractor,
            loginInteractor,
            rxSchedulersAbs,
            errorMessageResolver,
            authorizationManager
        )
    }
}
