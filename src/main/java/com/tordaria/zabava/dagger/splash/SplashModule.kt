/*
 * Dagger module with one static provider that builds a SplashPresenter from the splash interactor,
 * schedulers, resource resolver, CorePreferences and ErrorMessageResolver.
 */
package com.tordaria.zabava.dagger.splash

import com.tordaria.zabava.interactors.splash.SplashInteractor
import com.tordaria.zabava.ui.splash.presenter.SplashPresenter
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.ErrorMessageResolver

import dagger.Module
import dagger.Provides

import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object SplashModule {

    /**
     * Unscoped, so Dagger invokes it anew for each injection request.
     */
    @Provides
    @JvmStatic
    fun createSplashPresenter(
            splashInteractor: SplashInteractor,
            rxSchedulersAbs: RxSchedulersAbs,
            resourceResolver: IResourceResolver,
            corePreferences: CorePreferences,
            errorMessageResolver: ErrorMessageResolver
    ): SplashPresenter {
        // The five dependencies pass straight through in their declared order.
        return SplashPresenter(
                splashInteractor,
                rxSchedulersAbs,
                resourceResolver,
                corePreferences,
                errorMessageResolver
        )
    }
}
