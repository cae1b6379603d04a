/*
 * A shared stateless handler for the services card that opens services through the Router, with no
 * authorization step.
 */
package com.tordaria.zabava.ui.myscreen.presenter

import com.tordaria.zabava.utils.Router

internal class TopActionClicked private constructor() : (Router) -> Unit {

    override fun invoke(router: Router) {
        router.openServices()
    }

    companion object { val INSTANCE = TopActionClicked() }
}
