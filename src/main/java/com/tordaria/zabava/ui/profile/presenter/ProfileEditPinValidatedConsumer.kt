/*
 * Opens the profile edit screen only when the PIN result says the PIN was validated; any other
 * result leaves the view as it is.
 */
package com.tordaria.zabava.ui.profile.presenter

import com.tordaria.zabava.interactors.pin.PinValidationResult
import io.reactivex.functions.Consumer

internal class ProfileEditPinValidatedConsumer(
        private val presenter: ProfileActionsPresenter
) : Consumer<PinValidationResult> {

    override fun accept(t: PinValidationResult) {
        if (t.wasPinValidated) {
            presenter.viewState.showEditProfile()
        }
    }
}
