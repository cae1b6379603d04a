/*
 * Runs on a successful login response: it empties the cache first, then stores the new session id
 * and the name of the session state enum in preferences.
 */
package com.tordaria.zabava.interactors.auth

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.SessionResponse

internal class CreateUserSessionConsumer(private val interactor: SessionInteractor) : Consumer<SessionResponse> {
    override fun accept(sessionResponse: SessionResponse) {
        interactor.cacheManager.clear()
        interactor.corePreferences.sessionId.value = sessionResponse.sessionId
        interactor.corePreferences.sessionState.value = sessionResponse.sessionState.name
    }
}
