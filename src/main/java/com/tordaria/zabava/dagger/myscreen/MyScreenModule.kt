package com.tordaria.zabava.dagger.myscreen

import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.PinCodeHelper
import dagger.Module
import dagger.Provides
import ru.rt.video.app.utils.IResourceResolver

/**
 * Dagger модуль для экрана "Мой"
 *
 * @see com.tordaria.zabava.ui.myscreen.view.MyScreenFragment
 */
@Module
object MyScreenModule {

    /**
     * Провайдим презентер для экрана "Мой"
     *
     * @param resourceResolver для предоставления ресурсов
     * @param authorizationManager менеджер для работы с авторизацией
     * @param pinCodeHelper помошник с формированием пинкода
     *
     * @see [MyScreenPresenter]
     */
    @JvmStatic
    @Provides
    fun provideMyScreenPresenter(
        resourceResolver: IResourceResolver,
        authorizationManager: AuthorizationManager,
        pinCodeHelper: PinCodeHelper
    ): MyScreenPresenter {
        // Unscoped, so every injection of MyScreenFragment creates a new MyScreenPresenter, with
        // its three arguments resolved by type.
        return MyScreenPresenter(resourceResolver, authorizationManager, pinCodeHelper)
    }
}
