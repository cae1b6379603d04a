/*
 * Navigation callback for the buy action: opens the billing screen for the presenter's
 * purchaseOption and gives the router a setup step for authorization.
 */
package com.tordaria.zabava.ui.service.details.presenter

import com.tordaria.zabava.ui.purchase.billing.view.BillingFragment
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.Router

class ProcessBuyActionClickedHandler(private val presenter: ServiceDetailsPresenter) : (Router) -> Unit {

    override fun invoke(router: Router) {
        val purchase = presenter.purchaseOption
        // purchaseOption must be non-null here. The lambda records this service and
        // SHOW_SERVICE_SCREEN as the pending action on the AuthorizationManager it receives.
        router.showBuyContentScreen(BillingFragment.createArguments(purchase!!)) { authorizationManager: AuthorizationManager ->
            authorizationManager.service = presenter.service
            authorizationManager.pendingAction = AuthorizationManager.ActionAfterAuthorization.SHOW_SERVICE_SCREEN
        }
    }
}
