/*
 * After the server deletes the session, cancels stored reminder alarms, clears network
 * preferences, then empties the cache.
 */
package com.tordaria.zabava.interactors.auth

import io.reactivex.functions.Consumer

internal class DeleteSessionConsumer(private val interactor: SessionInteractor) : Consumer<Any> {
    override fun accept(o: Any) {
        interactor.remindersInteractor.cancelStoredAlarms()
        interactor.corePreferences.clearNetworkPrefs()
        interactor.cacheManager.clear()
    }
}
