/*
 * Builds the presenters for the first two authorization steps from the same six dependencies.
 * Neither binding is scoped, so each injected fragment receives its own presenter. Any state
 * shared between the steps must therefore live in a dependency, such as the authorization manager,
 * which TvUtilsModule binds as a singleton.
 */
package com.tordaria.zabava.dagger.authorization

import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.smartlock.SmartLockManager
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.ErrorMessageResolver
import dagger.Module
import dagger.Provides
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object AuthorizationModule {

    /**
     * The arguments are passed through unchanged and in the order they are received.
     */
    @Provides
    @JvmStatic
    fun provideAuthorizationStepOnePresenter(
        loginInteractor: LoginInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        errorMessageResolver: ErrorMessageResolver,
        resourceResolver: IResourceResolver,
        authorizationManager: AuthorizationManager,
        smartLockManager: SmartLockManager
    ): AuthorizationStepOnePresenter {
        return AuthorizationStepOnePresenter(
            loginInteractor,
            rxSchedulersAbs,
            errorMessageResolver,
            resourceResolver,
            authorizationManager,
            smartLockManager
        )
    }

    /**
     * Takes the same inputs in the same order as step one; only the presenter class differs.
     */
    @Provides
    @JvmStatic
    fun provideAuthorizationStepTwoPresenter(
        loginInteractor: LoginInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        errorMessageResolver: ErrorMessageResolver,
        resourceResolver: IResourceResolver,
        authorizationManager: AuthorizationManager,
        smartLockManager: SmartLockManager
    ): AuthorizationStepTwoPresenter {
        return AuthorizationStepTwoPresenter(
            loginInteractor,
            rxSchedulersAbs,
            errorMessageResolver,
            resourceResolver,
            authorizationManager,
            smartLockManager
        )
    }
}
