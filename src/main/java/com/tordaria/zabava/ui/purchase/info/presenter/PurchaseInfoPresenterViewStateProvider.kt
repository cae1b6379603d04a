/*
 * Supplies Moxy with a new PurchaseInfoView$$State on each call. That state records the commands
 * sent to the view and replays them when a view attaches again.
 */
package com.tordaria.zabava.ui.purchase.info.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.purchase.info.view.`PurchaseInfoView$$State`

class PurchaseInfoPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PurchaseInfoView$$State`()
    }
}
