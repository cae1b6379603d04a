/*
 * Turns a PIN validation result into a profile switch: a validated PIN switches to the profile
 * given at construction, and anything else yields a failed result without calling the interactor.
 */
package com.tordaria.zabava.utils

import com.tordaria.zabava.interactors.pin.PinValidationResult
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.Profile

class PinCheckedSwitchMapper(
        private val helper: PinCodeHelper,
        private val profile: Profile
) : Function<PinValidationResult, Single<PinCodeHelper.SwitchProfileResult>> {
    override fun apply(t: PinValidationResult): Single<PinCodeHelper.SwitchProfileResult> {
        return if (t.wasPinValidated) {
            helper.profileInteractor.switchProfile(profile, t.pinCode)
                    .observeOn(helper.rxSchedulers.mainThreadScheduler)
                    .map { PinCodeHelper.SwitchProfileResult(true, it.notification) }
        } else {
            Single.just(PinCodeHelper.SwitchProfileResult())
        }
    }
}
