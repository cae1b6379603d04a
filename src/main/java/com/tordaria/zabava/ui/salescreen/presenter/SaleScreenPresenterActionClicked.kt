/*
 * Navigation command that opens purchase options for the presenter's mediaItem as it is when
 * invoked.
 */
package com.tordaria.zabava.ui.salescreen.presenter

import com.tordaria.zabava.utils.Router

class SaleScreenPresenterActionClicked(
        private val presenter: SaleScreenPresenter
) : (Router) -> Unit {
    override fun invoke(router: Router) {
        router.openPurchaseOptions(presenter.mediaItem)
    }

}
