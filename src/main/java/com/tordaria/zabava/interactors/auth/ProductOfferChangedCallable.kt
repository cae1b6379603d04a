package com.tordaria.zabava.interactors.auth

import java.util.concurrent.Callable

/**
 * Clears both service dictionary holders each time it is called.
 */
class ProductOfferChangedCallable(private val interactor: SessionInteractor) : Callable<Unit> {
    override fun call() {
        interactor.serviceInteractor.serviceDictionaryStoreHolder.clear()
        interactor.serviceInteractor.allServicesDictionaryStoreHolder.clear()
    }
}
