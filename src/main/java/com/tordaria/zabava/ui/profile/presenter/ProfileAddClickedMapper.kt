/*
 * Maps the current profile, which may be empty, to the presenter's PIN prompt in the guided-step
 * container, passing its isMaster flag, or null when no profile is present, plus a fixed true
 * third argument.
 */
package com.tordaria.zabava.ui.profile.presenter

import com.tordaria.zabava.interactors.pin.PinValidationResult
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.utils.Optional

class ProfileAddClickedMapper(private val presenter: ProfilesListPresenter) : Function<Optional<Profile>, ObservableSource<PinValidationResult>> {
    override fun apply(it: Optional<Profile>): ObservableSource<PinValidationResult> {
        return presenter.pinCodeHelper.askPinCodeIfNeed(ProfilesListPresenter.guidedStepContainerId, it.value?.isMaster, true)
    }


}
