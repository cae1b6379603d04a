/*
 * Passes a PIN validation result only when its wasPinValidated flag is true, so any other result
 * is dropped and no navigation follows.
 */
package com.tordaria.zabava.ui.profile.presenter

import com.tordaria.zabava.interactors.pin.PinValidationResult
import io.reactivex.functions.Predicate

object ProfileAddClickedFilter : Predicate<PinValidationResult> {
    override fun test(pinValidationResult: PinValidationResult): Boolean {
        return pinValidationResult.wasPinValidated
    }

}
