/*
 * Shows the resolver's message in the presenter's view when changing the PIN fails.
 */
package com.tordaria.zabava.ui.pin.presenter

import io.reactivex.functions.Consumer

class ChangePinErrorConsumer(private val presenter: PinPresenter): Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.viewState.showError(presenter.errorMessageResolver.getErrorMessage(t))
    }
}
