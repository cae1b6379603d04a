/*
 * Success callback that publishes an empty phone to phoneSubject and ignores the emitted value.
 */
package com.tordaria.zabava.interactors.settings

import io.reactivex.functions.Consumer

class DeletePhoneConsumer<T> (
    private val interactor: ProfileSettingsInteractor
) : Consumer<T> {

    override fun accept(t: T) {
        interactor.notifyPhoneChanged("")
    }
}
