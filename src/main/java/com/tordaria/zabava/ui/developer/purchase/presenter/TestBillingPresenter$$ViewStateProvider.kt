/*
 * Supplies Moxy with the view state for TestBillingPresenter, a TestBillingViewState that records
 * commands meant for the view.
 */
package com.tordaria.zabava.ui.developer.purchase.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.developer.purchase.view.TestBillingViewState

open class `TestBillingPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Builds a new TestBillingViewState on each call; none is stored or reused.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return TestBillingViewState()
    }
}
