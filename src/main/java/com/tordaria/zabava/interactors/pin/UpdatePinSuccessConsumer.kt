package com.tordaria.zabava.interactors.pin

import io.reactivex.functions.Consumer

class UpdatePinSuccessConsumer(
    private val interactor: PinInteractor,
    private val pinCode: String
) : Consumer<Any> {
    override fun accept(o: Any) {
        // The reset runs before the result is emitted, so subscribers already see the remembered pin
        // cleared.
        interactor.corePreferences.pinData.clear()
        interactor.changeResultSubject.onNext(PinChangeResult(true, pinCode))
    }
}
