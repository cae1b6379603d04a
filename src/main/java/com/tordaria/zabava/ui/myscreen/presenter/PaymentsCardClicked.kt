/*
 * Handler for the payments card: it requires authorization and then lets the presenter's
 * authorizationManager show the purchase history.
 */
package com.tordaria.zabava.ui.myscreen.presenter

import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.Router

internal class PaymentsCardClicked(private val presenter: MyScreenPresenter) : (Router) -> Unit {

    override fun invoke(router: Router) {
        // The second lambda passes along this router and the presenter's current pinCodeHelper
        // rather than navigating through the view.
        router.requireAuthorization(
            { it.pendingAction = AuthorizationManager.ActionAfterAuthorization.SHOW_PAYMENTS_SCREEN },
            { presenter.authorizationManager.showPurchaseHistoryScreen(router, presenter.pinCodeHelper) })
    }
}
