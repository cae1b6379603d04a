/*
 * Router step for a chosen purchase option: it turns the option into billing fragment arguments
 * and opens the buy screen.
 */
package com.tordaria.zabava.ui.mediaitem.purchases.presenter

import com.tordaria.zabava.ui.purchase.billing.view.BillingFragment
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.PurchaseParam

/**
 * param is internal so that PurchaseOptionAuthAction can store it for use after sign-in.
 */
class PurchaseOptionClickedAction(private val option: PurchaseOption, internal val param: PurchaseParam) : Function1<Router, Unit> {

    override fun invoke(router: Router) {
        val fragmentArgs = BillingFragment.createArguments(option)
        router.showBuyContentScreen(fragmentArgs, PurchaseOptionAuthAction(this))
    }
}
