/*
 * Builds a LogoutConfirmationPresenter from five collaborators and returns a new instance per
 * call. @JvmStatic makes the factory a static method for Java callers.
 */
package com.tordaria.zabava.dagger.logout

import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.smartlock.SmartLockManager
import com.tordaria.zabava.ui.logout.presenter.LogoutConfirmationPresenter
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

object LogoutConfirmationModule {
    @JvmStatic
    fun createLogoutConfirmationPresenter(
        logoutInteractor: LoginInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        resolver: IResourceResolver,
        errorMessageResolver: ErrorMessageResolver,
        smartLockManager: SmartLockManager
    ): LogoutConfirmationPresenter {
        // The LoginInteractor arrives under the name logoutInteractor and goes in first; all five
        // values are forwarded positionally.
        return LogoutConfirmationPresenter(logoutInteractor, rxSchedulersAbs, resolver, errorMessageResolver, smartLockManager)
    }
}
