/*
 * Navigation action for the buy button. It opens the purchase screen for the given option and,
 * through the router callback, stores the channel id and marks showing the channel demo screen as
 * the action pending after authorization.
 */
package com.tordaria.zabava.ui.tvcard.demo.presenter

import com.tordaria.zabava.ui.purchase.billing.view.BillingFragment
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.Router

import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.PurchaseOption

class TvChannelDemoPresenterBuyButtonClickedLambda(private val option: PurchaseOption, private val presenter: TvChannelDemoPresenter, private val channel: Channel) : Function1<Router, Unit> {
    override fun invoke(router: Router) {
        router.showBuyContentScreen(BillingFragment.createArguments(option), { authorizationManager ->
            authorizationManager.contentId = channel.id
            authorizationManager.pendingAction = AuthorizationManager.ActionAfterAuthorization.SHOW_CHANNEL_DEMO_SCREEN
        })
    }
}
