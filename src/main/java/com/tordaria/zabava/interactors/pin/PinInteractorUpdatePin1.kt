package com.tordaria.zabava.interactors.pin

import io.reactivex.functions.Consumer

class PinInteractorUpdatePin1(
    private val interactor: PinInteractor,
    private val pinCode: String
) : Consumer<Any> {
    override fun accept(o: Any) {
        // The reset runs before the result is emitted, so subscribers already see the cleared
        // preference.
        interactor.corePreferences.pinPreference.reset()
        interactor.changeResultSubject.onNext(PinChangeResult(true, pinCode))
    }
}
