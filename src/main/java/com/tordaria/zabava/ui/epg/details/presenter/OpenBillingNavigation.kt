/*
 * Builds the navigation for the buy action. Given a Router, it opens the buy screen for one
 * purchase option. It also passes a callback that requests the programme's details through
 * AuthorizationManager, using the presenter's channel and epg as they are when the callback runs.
 */
package com.tordaria.zabava.ui.epg.details.presenter

import com.tordaria.zabava.ui.purchase.billing.view.BillingFragment
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.PurchaseOption

internal fun EpgDetailsPresenter.OpenBillingNavigation(option: PurchaseOption): (Router) -> Unit {
    return { router: Router ->
            router.showBuyContentScreen(
                BillingFragment.createArguments(option),
                { authorizationManager: AuthorizationManager ->
                    AuthorizationManager.requestEpgDetails(authorizationManager, channel, epg)
                }
            )
        }
}
