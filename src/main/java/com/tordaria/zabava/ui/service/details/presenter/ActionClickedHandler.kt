/*
 * Navigation callback that opens the purchase options screen for the presenter's current service.
 */
package com.tordaria.zabava.ui.service.details.presenter

import com.tordaria.zabava.utils.Router

class ActionClickedHandler(private val presenter: ServiceDetailsPresenter) : (Router) -> Unit {

    override fun invoke(router: Router) {
        router.openPurchaseOptions(presenter.service)
    }
}
