/*
 * Switches the session to another device and then logs in again with the given credentials. The
 * switch response is passed through SwitchDeviceMapper into the login, and the flow ends in one of
 * two consumers. switchSuccess is shared between them: the mapper writes it and the error consumer
 * reads it. If the switch itself was not reported as successful, the error is shown in place. If
 * the switch succeeded but a later step failed, the user is logged out and the app restarts on the
 * multiscreen target. On success a multiscreen request is recorded and the app restarts with its
 * default target.
 */
package com.tordaria.zabava.ui.devices.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.devices.DevicesInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.devices.view.ISwitchDevicesView
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.ErrorMessageResolver
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.ServerResponse
import ru.rt.video.app.networkdata.data.SessionResponse
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

@InjectViewState
class SwitchDevicePresenter(
    val devicesInteractor: DevicesInteractor,
    private val loginInteractor: LoginInteractor,
    val rxSchedulersAbs: RxSchedulersAbs,
    private val errorMessageResolver: ErrorMessageResolver,
    private val authorizationManager: AuthorizationManager
) : BaseMvpPresenter<ISwitchDevicesView>() {

    /**
     * Holds the success flag of the last switch response that reached the mapper; it is not reset
     * when a new switch starts.
     */
    private var switchSuccess = false

    fun switchDevice(deviceUid: String, login: String, password: String) {
        // The login starts only after the switch emits; if the switch call errors, the mapper
        // never runs and switchSuccess keeps its previous value.
        devicesInteractor.switchDevice(deviceUid)
                .flatMap(SwitchDeviceMapper(login, password))
                .applySchedulers(rxSchedulersAbs)
                .subscribe(SwitchSuccessConsumer(), SwitchErrorConsumer())
                .disposeOnDestroy()
    }

    fun onCancelClick() {
        viewState.navigate { goBack() }
    }

    /**
     * Success and failure both restart to the multiscreen target, so a failed logout still moves
     * the user off this screen; progress is shown while the logout runs.
     */
    private fun logoutAndRestart() {
        loginInteractor.logout()
                .applySchedulers(rxSchedulersAbs)
                .withProgress()
                .subscribe({
                    restartAppToMultisceen()
                }, {
                    restartAppToMultisceen()
                })
                .disposeOnDestroy()
    }

    private fun restartAppToMultisceen() {
        viewState.navigate { restartApp(TargetScreen(TargetLink.ScreenItem(TargetScreenName.MULTISCREEN))) }
    }

    private inner class SwitchDeviceMapper(
        private val login: String,
        private val password: String
    ) : Function<ServerResponse, Single<SessionResponse>> {
        /**
         * A response with success false still goes on to the login; only the flag records the
         * outcome.
         */
        override fun apply(serverResponse: ServerResponse): Single<SessionResponse> {
            // Stored before the login runs, so its failure is treated as a failure after the
            // switch.
            switchSuccess = serverResponse.success
            return loginInteractor.login(login, password, null)
        }
    }

    private inner class SwitchSuccessConsumer : Consumer<Any> {
        override fun accept(response: Any) {
            // The authorization manager is updated before the restart is requested.
            authorizationManager.multiscreenRequested = true
            authorizationManager.setMultiscreenAction()
            viewState.navigate { restartAppDefault() }
        }
    }

    private inner class SwitchErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            val message = errorMessageResolver.getErrorMessage(throwable)
            // The toast appears for every error, and the in-place error only when the switch did
            // not succeed.
            viewState.showErrorToast(message)
            if (!switchSuccess) {
                viewState.showError(message)
            } else {
                // The device was switched but the new session failed: log out and restart
                logoutAndRestart()
            }
        }
    }

}
