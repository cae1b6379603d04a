package com.tordaria.zabava.ui.authorization.presenter

import com.tordaria.zabava.utils.Router

/**
 * A navigation action passed through viewState.navigate that moves the router back one screen.
 */
object AuthorizationStepOnePresenterOnCancelAction : (Router) -> Unit {
    override fun invoke(router: Router) {
        router.goBack()
    }
}
