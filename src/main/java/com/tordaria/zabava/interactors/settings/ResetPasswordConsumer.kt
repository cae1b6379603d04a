package com.tordaria.zabava.interactors.settings

import io.reactivex.functions.Consumer

class ResetPasswordConsumer<T>(
    private val interactor: ProfileSettingsInteractor
) : Consumer<T> {

    /**
     * The received value is ignored, and subscribers always get true.
     */
    override fun accept(t: T) {
        interactor.resetPasswordSubject.onNext(true)
    }
}
