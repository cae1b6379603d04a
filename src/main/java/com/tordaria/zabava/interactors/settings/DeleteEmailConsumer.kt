/*
 * Success callback that publishes an empty email to emailSubject and ignores the emitted value.
 */
package com.tordaria.zabava.interactors.settings

import io.reactivex.functions.Consumer

class DeleteEmailConsumer<T>(
    private val interactor: ProfileSettingsInteractor
) : Consumer<T> {

    override fun accept(t: T) {
        interactor.notifyEmailChanged("")
    }
}
