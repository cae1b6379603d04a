/*
 * Shows the resolver's message in the presenter's view when the PIN validation request fails.
 */
package com.tordaria.zabava.ui.pin.presenter

import io.reactivex.functions.Consumer

class ValidatePinErrorConsumer(private val presenter: PinPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.viewState.showError(presenter.errorMessageResolver.getErrorMessage(t))
    }
}
