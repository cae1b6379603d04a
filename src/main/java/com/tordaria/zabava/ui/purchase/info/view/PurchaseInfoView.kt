/*
 * Lists the commands the purchase info presenter sends to its screen. Moxy's view state records
 * them by strategy, so the latest icon is replayed to a reattached view, while errors reach only
 * the views attached at that moment.
 */
package com.tordaria.zabava.ui.purchase.info.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView

@StateStrategyType(AddToEndSingleStrategy::class)
interface PurchaseInfoView : MvpView, NavigableView {

    @StateStrategyType(SkipStrategy::class)
    fun showError(error: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateIcon(icon: String)

}
