package com.tordaria.zabava.dagger.pin

import com.tordaria.zabava.interactors.pin.PinInteractor
import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.PinCodeHelper
import com.tordaria.zabava.utils.PinCodeNavigator
import com.tordaria.zabava.utils.Router
import dagger.Module
import dagger.Provides
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

/**
 * Dagger модуль для помошника с pin кодом
 *
 * @see [PinCodeHelper]
 */
@Module
object PinCodeHelperModule {

    /**
     * Провайдим помошник pin кода
     *
     * @param profileInteractor интерактор для профиля
     * @param pinInteractor интерактор для работы с пин кодом
     * @param ageLimitsInteractor интерактор для возрастных ограничений
     * @param rxSchedulers предоставлятель шедьюлеров
     * @param router роутер, используемый как навигатор pin кода
     * @param resourceResolver помошник работы с ресурсами Android
     * @param corePreferences
     *
     * @see [PinCodeHelper]
     */
    @JvmStatic
    @Provides
    fun providePinCodeHelper(
        profileInteractor: ProfileInteractor,
        pinInteractor: PinInteractor,
        ageLimitsInteractor: AgeLimitsInteractor,
        rxSchedulers: RxSchedulersAbs,
        router: Router,
        resourceResolver: IResourceResolver,
        corePreferences: CorePreferences
    ): PinCodeHelper {
        // Router is requested from the graph and downcast to PinCodeNavigator, the type
        // PinCodeHelper takes. The cast is checked at run time: if the bound Router does not
        // implement PinCodeNavigator, provision throws ClassCastException. The method is unscoped,
        // so every request builds a new PinCodeHelper.
        return PinCodeHelper(
            profileInteractor,
            pinInteractor,
            ageLimitsInteractor,
            rxSchedulers,
            router as PinCodeNavigator,
            resourceResolver,
            corePreferences
        )
    }
}
