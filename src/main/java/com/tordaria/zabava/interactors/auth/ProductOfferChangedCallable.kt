package com.tordaria.zabava.interactors.auth

import java.util.concurrent.Callable

/**
 * Resets both service dictionary holders to null each time it is called.
 */
class ProductOfferChangedCallable(private val interactor: SessionInteractor) : Callable<Unit> {
    override fun call() {
        interactor.serviceInteractor.serviceDictionaryStoreHolder.value = null
        interactor.serviceInteractor.allServicesDictionaryStoreHolder.value = null
    }
}
