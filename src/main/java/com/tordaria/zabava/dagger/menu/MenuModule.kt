package com.tordaria.zabava.dagger.menu

import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.menu.MenuLoadInteractor
import com.tordaria.zabava.ui.menu.presenter.MenuPresenter
import com.tordaria.zabava.utils.CorePreferences
import dagger.Module
import dagger.Provides
import ru.rt.video.app.analytic.AnalyticManager
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object MenuModule {

    /**
     * Провайдим презентер меню
     *
     * @param menuLoadInteractor интерактор для работы с меню
     * @param loginInteractor интерактор авторизации
     * @param rxSchedulersAbs предоставлятель шедьюлеров
     * @param corePreferences предоставлятель sharedPreferences
     *
     * @see [MenuPresenter]
     */
    @JvmStatic
    @Provides
    fun provideMenuPresenter(
        menuLoadInteractor: MenuLoadInteractor,
        loginInteractor: LoginInteractor,
        corePreferences: CorePreferences,
        rxSchedulersAbs: RxSchedulersAbs,
        analyticManager: AnalyticManager
    ): MenuPresenter {
        // Dagger resolves the parameters by type, but the constructor call is positional, so
        // corePreferences must come before rxSchedulersAbs here.
        return MenuPresenter(
            menuLoadInteractor,
            loginInteractor,
            corePreferences,
            rxSchedulersAbs,
            analyticManager
        )
    }
}
