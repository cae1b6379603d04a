/*
 * Opens the buy screen with BillingFragment arguments made from one purchase option. The block
 * passed along writes this channel's id into contentId and SHOW_BUY_CHANNEL_SCREEN into
 * pendingAction of whatever AuthorizationManager the router gives it.
 */
package com.tordaria.zabava.ui.tvcard.demo.presenter

import com.tordaria.zabava.ui.purchase.billing.view.BillingFragment
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.PurchaseOption

class BuyChannelPresenterProcessBuyActionLambda(
    val option: PurchaseOption,
    val presenter: BuyChannelPresenter,
    val channel: Channel
) : (Router) -> Unit {
  override fun invoke(router: Router) {
    router.showBuyContentScreen(BillingFragment.createArguments(option)) { authorizationManager: AuthorizationManager ->
          authorizationManager.contentId = channel.id
          authorizationManager.pendingAction = AuthorizationManager.ActionAfterAuthorization.SHOW_BUY_CHANNEL_SCREEN
        }

  }
}
