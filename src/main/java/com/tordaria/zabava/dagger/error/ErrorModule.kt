/*
 * Builds the two error-screen presenters. Each factory passes its arguments straight into the
 * presenter constructor with no caching, so every call returns a new instance. The object holds no
 * state. @JvmStatic exposes both factories as static methods that Java can call without going
 * through INSTANCE.
 */
package com.tordaria.zabava.dagger.error

import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.ui.error.general.presenter.ErrorViewPresenter
import com.tordaria.zabava.ui.error.player.presenter.PlayerErrorPresenter
import com.tordaria.zabava.utils.ConnectionStatusObserver
import com.tordaria.zabava.utils.CorePreferences
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor
import ru.rt.video.app.utils.IConfigProvider
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

object ErrorModule {
    @JvmStatic
    fun createErrorViewPresenter(
        rxSchedulersAbs: RxSchedulersAbs,
        connectionStatusObserver: ConnectionStatusObserver
    ): ErrorViewPresenter {
        // The two arguments are forwarded positionally, so this order must match the
        // ErrorViewPresenter constructor's parameter order.
        return ErrorViewPresenter(
            rxSchedulersAbs,
            connectionStatusObserver
        )
    }

    @JvmStatic
    fun createPlayerErrorPresenter(
        helpInteractor: HelpInteractor,
        connectionStatusObserver: ConnectionStatusObserver,
        rxSchedulersAbs: RxSchedulersAbs,
        resourceResolver: IResourceResolver,
        corePreferences: CorePreferences,
        loginInteractor: LoginInteractor,
        configProvider: IConfigProvider
    ): PlayerErrorPresenter {
        // Both factories take ConnectionStatusObserver and RxSchedulersAbs, but in a different
        // order, so follow the PlayerErrorPresenter constructor when adding or moving parameters
        // here.
        return PlayerErrorPresenter(helpInteractor,
            connectionStatusObserver,
            rxSchedulersAbs,
            resourceResolver,
            corePreferences,
            loginInteractor,
            configProvider
        )
    }
}
