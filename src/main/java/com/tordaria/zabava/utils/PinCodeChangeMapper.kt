/*
 * Chained after a PIN prompt, this mapper either opens the change screen or emits a default
 * PinChangeResult, so both branches yield the same change-result stream type.
 */
package com.tordaria.zabava.utils

import android.os.Bundle
import com.tordaria.zabava.interactors.pin.PinChangeResult
import com.tordaria.zabava.interactors.pin.PinValidationResult
import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.rt.video.app.tv1503.R

/**
 * Если пин-код был подтверждён, открывает окно смены пин-кода [PinCodeNavigator.showChangePinCode]
 * и возвращает подписку на [PinInteractor.getObservationPinChangeResult]
 */
class PinCodeChangeMapper(val helper: PinCodeHelper) : Function<PinValidationResult, Observable<PinChangeResult>> {

    private val id = R.id.guided_step_container

    override fun apply(t: PinValidationResult): Observable<PinChangeResult> {
        return if (t.wasPinValidated) {
            // The screen is opened before the change-result stream is returned, and it receives
            // the validated PIN plus the guided-step container id as its selectedAge argument.
            helper.pinCodeNavigator.showChangePinCode(Bundle(), t.pinCode, id)
            helper.pinInteractor.getObservationPinChangeResult()
        } else {
            Observable.just(PinChangeResult())
        }
    }
}
