/*
 * Sends the startup request after login and drops the server's reply, so the caller still gets the
 * original session response once startup succeeds.
 */
package com.tordaria.zabava.interactors.auth

import io.reactivex.Single
import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.SessionResponse

internal class CreateUserSessionMapper(private val interactor: SessionInteractor) : Function<SessionResponse, Single<SessionResponse>> {
    override fun apply(sessionResponse: SessionResponse): Single<SessionResponse> {
        return interactor.sendStartupRequest().map { sessionResponse }
    }
}
