/*
 * Builds a HelpPresenter from six collaborators and creates a fresh instance on every call. The
 * stateless object's @JvmStatic factory is callable from Java as a static method.
 */
package com.tordaria.zabava.dagger.help

import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.ui.help.presenter.HelpPresenter
import com.tordaria.zabava.utils.CorePreferences
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor
import ru.rt.video.app.utils.IConfigProvider
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

object HelpModule {
    @JvmStatic
    fun createHelpPresenter(
        helpInteractor: HelpInteractor,
        loginInteractor: LoginInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        resourceResolver: IResourceResolver,
        corePreferences: CorePreferences,
        configProvider: IConfigProvider
    ): HelpPresenter {
        // The six values are passed positionally, so they must stay in the constructor's parameter
        // order.
        return HelpPresenter(
            helpInteractor,
            loginInteractor,
            rxSchedulersAbs,
            resourceResolver,
            corePreferences,
            configProvider
        )
    }
}
