/*
 * Implements TestBillingView as a Moxy view state. Each call is wrapped in a command object,
 * passed to the command queue, forwarded to every attached view and then reported back to the
 * queue. The queue and its strategies decide which commands stay for replay when a view attaches,
 * using the tag and strategy class that each command carries. The tag and strategy pairs here
 * match the annotations on TestBillingView.
 */
package com.tordaria.zabava.ui.developer.purchase.view

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy

class TestBillingViewState : MvpViewState<TestBillingView>(), TestBillingView {

    /**
     * beforeApply comes first so the strategy can record or drop the command even when no view is
     * attached; the views are called and afterApply runs only when mViews is non-null and
     * non-empty.
     */
    override fun onPurchaseSuccessful(purchase: Purchase) {
        val command = OnPurchaseSuccessfulCommand(purchase)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                for (view in it) view.onPurchaseSuccessful(purchase)
                mViewCommands.afterApply(command)
            }
        }
    }

    /**
     * A skip command that arrives with no view attached is dropped, so an error raised while the
     * screen is detached shows no toast.
     */
    override fun showError(errorMessage: String) {
        val command = ShowErrorCommand(errorMessage)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                for (view in it) view.showError(errorMessage)
                mViewCommands.afterApply(command)
            }
        }
    }

    /**
     * Follows the same flow, but its command uses AddToEndSingleTagStrategy with tag
     * PURCHASE_LIST_USE, so the queue may keep it for views that attach later.
     */
    override fun showPurchasesList(purchases: List<Purchase>) {
        val command = ShowPurchasesListCommand(purchases)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                for (view in it) view.showPurchasesList(purchases)
                mViewCommands.afterApply(command)
            }
        }
    }

    /**
     * Follows the same three steps with a skip command, so nothing is replayed.
     */
    override fun onPurchaseConsumptionSuccessful(purchaseToken: String) {
        val command = OnPurchaseConsumptionSuccessfulCommand(purchaseToken)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                for (view in it) view.onPurchaseConsumptionSuccessful(purchaseToken)
                mViewCommands.afterApply(command)
            }
        }
    }

    /**
     * Shares the PURCHASE_LIST_USE tag with showPurchasesList, so the tag strategy sees both
     * commands under one tag.
     */
    override fun showPurchaseDetails(purchaseDetails: List<SkuDetails>) {
        val command = ShowPurchaseDetailsCommand(purchaseDetails)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                for (view in it) view.showPurchaseDetails(purchaseDetails)
                mViewCommands.afterApply(command)
            }
        }
    }

    /**
     * The command is skipped, so a recreated view does not get these appended lines back.
     */
    override fun showExternalPurchasesList(purchases: List<Purchase>) {
        val command = ShowExternalPurchasesListCommand(purchases)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                for (view in it) view.showExternalPurchasesList(purchases)
                mViewCommands.afterApply(command)
            }
        }
    }

    /**
     * Each command stores its arguments and replays them on a given view through apply; the first
     * constructor argument is the tag the strategy matches on, and the second is the strategy
     * class.
     */
    inner class OnPurchaseSuccessfulCommand(val purchase: Purchase) : ViewCommand<TestBillingView>("onPurchaseSuccessful", SkipStrategy::class.java) {
        override fun apply(view: TestBillingView) {
            view.onPurchaseSuccessful(purchase)
        }
    }

    inner class OnPurchaseConsumptionSuccessfulCommand(val purchaseToken: String) : ViewCommand<TestBillingView>("onPurchaseConsumptionSuccessful", SkipStrategy::class.java) {
        override fun apply(view: TestBillingView) {
            view.onPurchaseConsumptionSuccessful(purchaseToken)
        }
    }

    inner class ShowErrorCommand(val errorMessage: String) : ViewCommand<TestBillingView>("showError", SkipStrategy::class.java) {
        override fun apply(view: TestBillingView) {
            view.showError(errorMessage)
        }
    }

    /**
     * Uses the tag PURCHASE_LIST_USE instead of the method name, the same tag as
     * ShowPurchaseDetailsCommand.
     */
    inner class ShowPurchasesListCommand(val purchases: List<Purchase>) : ViewCommand<TestBillingView>("PURCHASE_LIST_USE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: TestBillingView) {
            view.showPurchasesList(purchases)
        }
    }

    inner class ShowPurchaseDetailsCommand(val purchaseDetails: List<SkuDetails>) : ViewCommand<TestBillingView>("PURCHASE_LIST_USE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: TestBillingView) {
            view.showPurchaseDetails(purchaseDetails)
        }
    }

    /**
     * Its tag is the method name and its strategy is SkipStrategy, matching the annotation on the
     * interface.
     */
    inner class ShowExternalPurchasesListCommand(val purchases: List<Purchase>) : ViewCommand<TestBillingView>("showExternalPurchasesList", SkipStrategy::class.java) {
        override fun apply(view: TestBillingView) {
            view.showExternalPurchasesList(purchases)
        }
    }
}
