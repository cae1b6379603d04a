/*
 * Navigation command that opens billing for one purchase option. It pairs the option with the
 * content asset whose id matches, and passes a callback that asks for details of the presenter's
 * media item.
 */
package com.tordaria.zabava.ui.salescreen.presenter

import com.tordaria.zabava.ui.purchase.billing.view.BillingFragment
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.PurchaseOption

class SaleScreenPresenterProcessBuyActionClicked(
        private val purchaseOption: PurchaseOption,
        private val presenter: SaleScreenPresenter
) : (Router) -> Unit {
    override fun invoke(router: Router) {
        // Null when the item has no content assets or none matches the option's assetId.
        val asset = presenter.mediaItem.assets.contentAssets?.firstOrNull { it.id == purchaseOption.assetId }
        router.showBuyContentScreen(
                BillingFragment.createArguments(purchaseOption, asset)
        ) { authorizationManager: AuthorizationManager -> AuthorizationManager.requestMediaItemDetails(authorizationManager, presenter.mediaItem.id) }
    }

}
