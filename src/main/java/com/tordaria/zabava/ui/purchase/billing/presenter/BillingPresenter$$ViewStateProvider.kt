/*
 * Gives Moxy a new BillingView$$State, which then holds the queued view commands of the
 * BillingPresenter it serves.
 */
package com.tordaria.zabava.ui.purchase.billing.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.purchase.billing.view.`BillingView$$State`

open class `BillingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BillingView$$State`()
    }
}
