/*
 * Drives removal of one device. removeDevice asks for a PIN when needed and deletes the device
 * through DevicesInteractor once the PIN is validated. On success it closes the screen and shows a
 * confirmation step; on failure it shows a resolved error message. onCancelClick only goes back.
 * The subscription is tied to the presenter's lifetime through disposeOnDestroy.
 */
package com.tordaria.zabava.ui.devices.presenter

import com.tordaria.zabava.interactors.devices.DevicesInteractor
import com.tordaria.zabava.ui.common.guided.GuidedStepMultipleActionsFragment
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.devices.view.IDeleteDeviceView
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.PinCodeHelper
import ru.rt.video.app.networkdata.data.DeviceBody
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import timber.log.Timber

class DeleteDevicesPresenter(
        private val devicesInteractor: DevicesInteractor,
        private val rxSchedulersAbs: RxSchedulersAbs,
        private val errorMessageResolver: ErrorMessageResolver,
        private val resourceResolver: IResourceResolver
) : BaseMvpPresenter<IDeleteDeviceView>() {

    fun removeDevice(deviceUid: String, pinCodeHelper: PinCodeHelper) {
        // take(1) uses only the first PIN result, and filter drops unvalidated ones, so a refused
        // PIN ends the chain with no delete, no navigation and no error.
        pinCodeHelper.askPinCodeIfNeed(android.R.id.content, withAgeLimit = true)
                .take(1)
                .filter { it.wasPinValidated }
                .subscribeOn(rxSchedulersAbs.ioScheduler)
                .flatMapSingle { devicesInteractor.deleteDevice(DeviceBody(deviceUid)) }
                .observeOn(rxSchedulersAbs.mainThreadScheduler)
                .withProgress()
                .subscribe(
                        {
                            // goBack runs before showGuidedStep, so the delete screen closes first
                            // and the confirmation then opens in guided_step_container.
                            viewState.navigate {
                                goBack()
                                showGuidedStep(GuidedStepMultipleActionsFragment.newDialogInstance(buildRemovedWarning()), R.id.guided_step_container)
                            }
                        },
                        { error ->
                            Timber.w(error)
                            viewState.showError(errorMessageResolver.getErrorMessage(error))
                        }
                )
                .disposeOnDestroy()
    }

    fun onCancelClick() {
        viewState.navigate { goBack() }
    }

    private fun buildRemovedWarning() =
            GuidedStepMultipleActionsFragment.WarningParams(
                    title = resourceResolver.getText(R.string.my_devices_was_removed),
                    iconResId = R.drawable.message_ok,
                    guidedStepActions = listOf(GuidedStepMultipleActionsFragment.GuidedStepAction(1L, R.string.login_next))
            )

    companion object
}
