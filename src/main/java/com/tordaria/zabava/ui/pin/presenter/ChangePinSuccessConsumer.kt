/*
 * Sets the presenter's pinChanged flag, then tells the view the PIN changed.
 */
package com.tordaria.zabava.ui.pin.presenter

import io.reactivex.functions.Consumer

class ChangePinSuccessConsumer(private val presenter: PinPresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.pinChanged = true
        presenter.viewState.onPinChanged()
    }
}
