/*
 * Continues a registration chain with a login. The registration response is dropped and the Single
 * of the login for the captured credentials is returned.
 */
package com.tordaria.zabava.interactors.auth

import io.reactivex.Single
import io.reactivex.functions.Function
import ru.rt.video.app.analytic.events.AnalyticActions
import ru.rt.video.app.networkdata.data.RegisterAccountResponse
import ru.rt.video.app.networkdata.data.SessionResponse

/**
 * Name and password are fixed at construction, so each registration needs its own mapper.
 */
internal class RegisterAccountLoginMapper constructor(private val interactor: LoginInteractor, private val loginName: String, private val password: String) : Function<RegisterAccountResponse, Single<SessionResponse>> {
    override fun apply(registerAccountResponse: RegisterAccountResponse): Single<SessionResponse> {
        // After registration it logs in with the same credentials and reports
        // COMPLETE_REGISTRATION instead of COMPLETE_LOGIN.
        return interactor.login(loginName, password, AnalyticActions.COMPLETE_REGISTRATION)
    }
}
