/*
 * Declares the callbacks that TestBillingPresenter sends to the billing test screen. Each callback
 * carries the Moxy strategy that decides whether the view state keeps it for replay.
 */
package com.tordaria.zabava.ui.developer.purchase.view

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy

interface TestBillingView : MvpView {

    /**
     * showPurchasesList and showPurchaseDetails share the tag PURCHASE_LIST_USE, so the tag
     * strategy handles them under one tag rather than per method.
     */
    @StateStrategyType(tag = "PURCHASE_LIST_USE", value = AddToEndSingleTagStrategy::class)
    fun showPurchasesList(purchases: List<Purchase>)

    @StateStrategyType(tag = "PURCHASE_LIST_USE", value = AddToEndSingleTagStrategy::class)
    fun showPurchaseDetails(purchaseDetails: List<SkuDetails>)

    /**
     * SkipStrategy commands are not stored, so the toasts and the appended external list are not
     * shown when no view is attached.
     */
    @StateStrategyType(SkipStrategy::class)
    fun onPurchaseSuccessful(purchase: Purchase)

    @StateStrategyType(SkipStrategy::class)
    fun onPurchaseConsumptionSuccessful(purchaseToken: String)

    @StateStrategyType(SkipStrategy::class)
    fun showError(errorMessage: String)

    @StateStrategyType(SkipStrategy::class)
    fun showExternalPurchasesList(purchases: List<Purchase>)

    companion object
}
