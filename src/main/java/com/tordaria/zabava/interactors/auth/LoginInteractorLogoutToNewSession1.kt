package com.tordaria.zabava.interactors.auth

import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.ServerResponse

internal class LoginInteractorLogoutToNewSession1(private val interactor: LoginInteractor) : Function<ServerResponse, Any> {
    override fun apply(serverResponse: ServerResponse): Any {
        // Opens a new session whatever the contents of serverResponse.
        return interactor.sessionInteractor.createSession()
    }
}
