/*
 * Runs the splash start-up work and turns its outcome into view commands. initialize() subscribes
 * to splashInteractor.initialize(), and both onFirstViewAttach and retryInitialize call it.
 * Success makes the view open the next screen. Failure becomes either a full error screen or a
 * toast. The companion's extension helpers read corePreferences, resourceResolver and
 * errorMessageResolver through the presenter passed in. All output goes through viewState, so the
 * view state decides whether a command waits for a view or is dropped.
 */
package com.tordaria.zabava.ui.splash.presenter

import com.tordaria.zabava.interactors.splash.InitializationException
import com.tordaria.zabava.interactors.splash.SplashInteractor
import com.tordaria.zabava.tv.BuildConfig
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.splash.view.SplashView
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.getDiscoveryServerLabel
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

class SplashPresenter(
        private val splashInteractor: SplashInteractor,
        private var rxSchedulersAbs: RxSchedulersAbs,
        private val resourceResolver: IResourceResolver,
        private val corePreferences: CorePreferences,
        private val errorMessageResolver: ErrorMessageResolver
) : BaseMvpPresenter<SplashView>() {

    companion object {
        private fun SplashView.showServerType(presenter: SplashPresenter) {
            // Only debug builds show the server label; in release builds the subscribe step adds
            // nothing.
            if (BuildConfig.DEBUG) {
                val discoveryServerLabel = getDiscoveryServerLabel(presenter.corePreferences, presenter.resourceResolver)
                showServerType(discoveryServerLabel)
            }
        }

        private fun SplashView.onInitializeError(presenter: SplashPresenter, error: Throwable) {
            // An InitializationException carries its own message, extra text and ErrorType for the
            // error screen. Any other Throwable is reduced to a resolved toast message.
            if (error is InitializationException) {
                showError(error.message, error.additionalMessage, error.errorType)
            } else {
                showErrorToast(presenter.errorMessageResolver.getErrorMessage(error))
            }
        }

        private fun SplashView.onInitializeSuccess(presenter: SplashPresenter) {
            openEpg()
        }
    }

    /**
     * Moxy calls this once per presenter instance, so a fragment recreated while this presenter is
     * kept does not start initialization again.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initialize()
    }

    fun retryInitialize() {
        initialize()
    }

    private fun initialize() {
        // Each call builds and subscribes a new chain, so a retry runs the whole initialization
        // again. Each subscription is handed to disposeOnDestroy.
        splashInteractor.initialize()
                .applySchedulers(rxSchedulersAbs)
                .withProgress()
                .doOnSubscribe({ viewState.showServerType(this@SplashPresenter) })
                .subscribe({ viewState.onInitializeSuccess(this@SplashPresenter) },
                        { viewState.onInitializeError(this@SplashPresenter, it) })
                .disposeOnDestroy()
    }
}
