/*
 * Loads the user's devices when the view is first attached, maps each to a DeviceAction that is
 * flagged when its uid matches the stored device uid, and sends the list to the view. A separate
 * subscription to the interactor's deleted uids removes rows from the view on the main thread.
 * Delete and switch clicks open guided steps in the guided step container, and logoutToNewSession
 * logs out and restarts the app. Every subscription is tied to the presenter's lifetime through
 * disposeOnDestroy.
 */
package com.tordaria.zabava.ui.devices.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.devices.DevicesInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.devices.DeviceAction
import com.tordaria.zabava.ui.devices.view.DeleteDeviceGuidedStepFragment
import com.tordaria.zabava.ui.devices.view.IDevicesListView
import com.tordaria.zabava.ui.devices.view.SwitchDeviceGuidedStepFragment
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.ErrorMessageResolver
import io.reactivex.functions.Consumer
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import timber.log.Timber

@InjectViewState
class DevicesListPresenter(
    val loginInteractor: LoginInteractor,
    private val devicesInteractor: DevicesInteractor,
    val rxSchedulersAbs: RxSchedulersAbs,
    private val corePreferences: CorePreferences,
    private val errorMessageResolver: ErrorMessageResolver,
    val resourceResolver: IResourceResolver
) : BaseMvpPresenter<IDevicesListView>() {

    /**
     * Runs only on the first attach, so the device list is not reloaded when a view is attached
     * again.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // On failure the view gets a resolved error message instead of a list.
        devicesInteractor.getDevices()
                .applySchedulers(rxSchedulersAbs)
                .withProgress()
                .subscribe({ devices ->
                    val actions = devices.map {
                        // The last argument marks the current device: with a stored uid of "a1"
                        // and devices a1 and b2, the flags are true and false.
                        DeviceAction(it.uid, it.terminalName,
                                it.deviceType, it.deviceTypeIcon,
                                corePreferences.deviceUid.value == it.uid)
                    }
                    viewState.showDevices(actions)
                }, {
                    viewState.showError(errorMessageResolver.getErrorMessage(it)) })
                .disposeOnDestroy()
        // This stream is separate from the load, so deletions the interactor reports later still
        // reach the list; errors are only logged, which leaves the list unchanged.
        devicesInteractor.deletedUids
                .observeOn(rxSchedulersAbs.mainThreadScheduler)
                .subscribe({
                    viewState.notifyItemDeleted(it)
                }, {
                    Timber.e(it)
                }).disposeOnDestroy()
    }

    fun onDeleteDeviceClick(action: DeviceAction) {
        // Only opens the delete step for this action; no deletion happens in this presenter.
        viewState.navigate { showGuidedStep(DeleteDeviceGuidedStepFragment.newInstance(action), R.id.guided_step_container) }
    }

    fun onSwitchDeviceClick(action: DeviceAction, login: String, password: String) {
        viewState.navigate { showGuidedStep(SwitchDeviceGuidedStepFragment.newInstance(action, login, password), R.id.guided_step_container) }
    }

    /**
     * On success the app is restarted with its default target; on failure the error is logged and
     * shown, and the user stays on this screen.
     */
    fun logoutToNewSession() {
        loginInteractor.logout()
                .applySchedulers(rxSchedulersAbs)
                .subscribe(LogoutToNewSessionConsumer(), LogoutToNewSessionErrorConsumer())
                .disposeOnDestroy()
    }

    private inner class LogoutToNewSessionErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.e(throwable)
            viewState.showError(errorMessageResolver.getErrorMessage(throwable))
        }
    }

    private inner class LogoutToNewSessionConsumer : Consumer<Any> {
        /**
         * The logout result is ignored; only the fact that it succeeded matters.
         */
        override fun accept(response: Any) {
            viewState.navigate { restartAppDefault() }
        }
    }

}
