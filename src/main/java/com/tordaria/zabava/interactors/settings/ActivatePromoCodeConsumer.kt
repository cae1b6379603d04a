/*
 * Success callback that clears the interactor's whole cache and ignores the emitted value.
 */
package com.tordaria.zabava.interactors.settings

import io.reactivex.functions.Consumer

class ActivatePromoCodeConsumer<T>(
    private val interactor: ProfileSettingsInteractor
) : Consumer<T> {

    override fun accept(t: T) {
        interactor.cacheManager.clear()
    }
}
