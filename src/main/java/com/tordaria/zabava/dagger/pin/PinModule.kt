package com.tordaria.zabava.dagger.pin

import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.pin.PinInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.ui.pin.presenter.PinPresenter
import com.tordaria.zabava.ui.resetpincode.presenter.ResetPinCodeVerificationPresenter
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.ErrorMessageResolver
import dagger.Module
import dagger.Provides
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

/**
 * Dagger модуль для страницы пин кода
 *
 * @see com.tordaria.zabava.ui.pin.view.PinFragment
 * @see com.tordaria.zabava.ui.resetpincode.view.ResetPinCodeVerificationFragment
 * @see com.tordaria.zabava.ui.resetpincode.view.ResetPinCodeSelectVerificationFragment
 */
@Module
object PinModule {

    /**
     * Providing PinPresenter
     *
     * @param pinInteractor интерак для pin кода
     * @param rxSchedulersAbs предоставлятель шедьюлеров
     * @param errorMessageResolver хэлпер формирования сообщений об ошибках
     * @param corePreferences
     * @param profileInteractor интерактор профиля
     *
     * @see [PinPresenter]
     */
    @JvmStatic
    @Provides
    fun providePinPresenter(
        pinInteractor: PinInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        errorMessageResolver: ErrorMessageResolver,
        corePreferences: CorePreferences,
        profileInteractor: ProfileInteractor
    ): PinPresenter {
        // Each PinFragment injection gets a new PinPresenter, because the method is unscoped.
        // Dagger fills the parameters by type, so their order here is free, but the constructor
        // call is positional, with profileInteractor last.
        return PinPresenter(
            pinInteractor,
            rxSchedulersAbs,
            errorMessageResolver,
            corePreferences,
            profileInteractor
        )
    }

    /**
     * Провайдим презентер проверки сброса пин кода
     *
     * @param loginInteractor интерактор авторизации
     * @param rxSchedulersAbs предоставлятель шедьюлеров
     * @param errorMessageResolver хэлпер формирования сообщений об ошибках
     * @param resourceResolver хэлпер работы с ресурсами приложения
     *
     * @see [ResetPinCodeVerificationPresenter]
     */
    @JvmStatic
    @Provides
    fun provideResetPinCodeVerificationPresenter(
        loginInteractor: LoginInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        errorMessageResolver: ErrorMessageResolver,
        resourceResolver: IResourceResolver,
        pinInteractor: PinInteractor
    ): ResetPinCodeVerificationPresenter {
        // PinComponent injects both reset fragments, but this module provides only this presenter
        // for them. A new one is built per request because the method is unscoped. pinInteractor
        // is passed fifth, after resourceResolver.
        return ResetPinCodeVerificationPresenter(
            loginInteractor,
            rxSchedulersAbs,
            errorMessageResolver,
            resourceResolver,
            pinInteractor
        )
    }
}
