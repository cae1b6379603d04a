/*
 * Declares the billing screen's extra view commands. With OneExecutionStateStrategy, each command
 * reaches a view only once and is not replayed when the view reattaches.
 */
package com.tordaria.zabava.ui.purchase.billing.view

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView

@StateStrategyType(OneExecutionStateStrategy::class)
interface BillingView : NavigableView {
    fun showError(errorMessage: String, isLong: Boolean)

    fun showAddGoogleAccount()
}
