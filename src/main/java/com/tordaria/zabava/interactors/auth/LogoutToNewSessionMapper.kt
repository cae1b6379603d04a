/*
 * Maps a logout server response to the Single of a new session, opened through the login
 * interactor's session interactor, so the chain continues with that session.
 */
package com.tordaria.zabava.interactors.auth

import io.reactivex.Single
import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.ServerResponse

internal class LogoutToNewSessionMapper(private val interactor: LoginInteractor) : Function<ServerResponse, Single<Boolean>> {
    override fun apply(serverResponse: ServerResponse): Single<Boolean> {
        // Opens a new session whatever the contents of serverResponse.
        return interactor.sessionInteractor.createSession(false)
    }
}
