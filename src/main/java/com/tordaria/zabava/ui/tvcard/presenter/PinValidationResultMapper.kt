/*
 * Reduces a PIN validation result to its wasPinValidated flag. That flag decides whether the
 * presenter shows the programme or navigates away.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import com.tordaria.zabava.interactors.pin.PinValidationResult
import io.reactivex.functions.Function

object PinValidationResultMapper : Function<PinValidationResult, Boolean> {
    override fun apply(it: PinValidationResult): Boolean {
        return it.wasPinValidated }
}
