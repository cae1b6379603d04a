package com.tordaria.zabava.dagger.multiscreen

import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import com.tordaria.zabava.interactors.multiscreen.MultiScreenInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.smartlock.SmartLockManager
import com.tordaria.zabava.ui.multiscreen.presenter.MultiScreenPresenter
import com.tordaria.zabava.utils.ErrorMessageResolver
import dagger.Module
import dagger.Provides
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

/**
 * Dagger модуль для оповещения о множественном просмотре
 *
 * @see com.tordaria.zabava.ui.multiscreen.view.MultiScreenFragment
 */
@Module
object MultiScreenModule {

    /**
     * Провайдим презентер для оповещения о множественном просмотре
     *
     * @param multiScreenInteractor интерактор множественного просмотра
     * @param mediaPositionInteractor интерактор для истории просмотра
     * @param loginInteractor авторизационный интерактор
     * @param resourceResolver для предоставления ресурсов
     * @param rxSchedulersAbs предоставлятель шедьюлеров
     * @param errorMessageResolver помошник формирования сообщений об ошибке
     *
     * @see [MultiScreenPresenter]
     */
    @JvmStatic
    @Provides
    fun provideMultiScreenPresenter(
        multiScreenInteractor: MultiScreenInteractor,
        mediaPositionInteractor: MediaPositionInteractor,
        loginInteractor: LoginInteractor,
        profileInteractor: ProfileInteractor,
        resourceResolver: IResourceResolver,
        rxSchedulersAbs: RxSchedulersAbs,
        errorMessageResolver: ErrorMessageResolver,
        smartLockManager: SmartLockManager
    ): MultiScreenPresenter = MultiScreenPresenter(
        multiScreenInteractor,
        mediaPositionInteractor,
        loginInteractor,
        profileInteractor,
        resourceResolver,
        rxSchedulersAbs,
        errorMessageResolver,
        smartLockManager
    )
}
