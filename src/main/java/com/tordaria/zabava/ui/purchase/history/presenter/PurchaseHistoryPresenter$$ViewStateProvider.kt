package com.tordaria.zabava.ui.purchase.history.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.purchase.history.view.`PurchaseHistoryView$$State`

open class `PurchaseHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a fresh PurchaseHistoryView$$State instead of reusing one.
     */
    final override fun a(): MvpViewState<out MvpView> {
        return `PurchaseHistoryView$$State`()
    }
}
