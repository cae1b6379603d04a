/*
 * Handles the server's answer to a PIN check. When the response's first component is true, the PIN
 * is stored in preferences if remembering was asked for. The presenter is then marked verified,
 * the view is told, and the result carrying the PIN is published on the interactor's subject.
 * Otherwise the view shows a validation error.
 */
package com.tordaria.zabava.ui.pin.presenter

import com.tordaria.zabava.interactors.pin.PinValidationResult
import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.ValidatePinCodeResponse
import ru.rt.video.app.utils.PinData

class ValidatePinConsumer(private val presenter: PinPresenter,
                          private val remember: Boolean,
                          private val pin: String) : Consumer<ValidatePinCodeResponse> {
    override fun accept(t: ValidatePinCodeResponse) {
        if (t.component1()) {
            if (remember) {
                presenter.corePreferences.pinData.value = PinData(pin)
            }
            presenter.pinVerified = true
            presenter.viewState.onValidationSuccess()

            presenter.pinInteractor.validationResultSubject.onNext(
                PinValidationResult(
                    wasPinValidated = true,
                    pinCode = pin
                )
            )
        } else {
            presenter.viewState.onValidationError()
        }
    }
}
