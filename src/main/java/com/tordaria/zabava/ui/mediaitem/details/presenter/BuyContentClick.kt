/*
 * Router action for a purchase option. It builds billing arguments from the option and its
 * matching content asset, then shows the buy screen. It hands over a callback that requests the
 * item's details by id through AuthorizationManager.
 */
package com.tordaria.zabava.ui.mediaitem.details.presenter

import com.tordaria.zabava.ui.purchase.billing.view.BillingFragment
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.PurchaseOption

class BuyContentClick(
	private val option: PurchaseOption,
	private val presenter: MediaItemDetailsPresenter,
	private val info: MediaItemFullInfo
) : (Router) -> Unit {
	override fun invoke(router: Router) {
		router.showBuyContentScreen(
			BillingFragment.createArguments(
				option,
				info.assets.contentAssets?.find { it.id == option.assetId }
			),
			{ AuthorizationManager.requestMediaItemDetails(it, info.id) })
	}
}
