/*
 * Supplies the view state for the purchase history presenter. Its getViewState returns a
 * PurchaseHistoryViewState, typed only as a generic MvpViewState of some MvpView.
 */
package com.tordaria.zabava.ui.purchase.history.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.purchase.history.view.PurchaseHistoryViewState

open class `PurchaseHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a fresh PurchaseHistoryViewState instead of reusing one.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return PurchaseHistoryViewState()
    }
}
