/*
 * Moxy view state placed between PurchaseHistoryPresenter and its attached views. Each method
 * wraps the call in a ViewCommand and records it with beforeApply. If any view is attached, it
 * forwards the call to each view and then calls afterApply. The strategy on each command decides
 * what a view that attaches later gets replayed: pages accumulate under AddToEndStrategy, a clear
 * under SingleStateStrategy drops all earlier commands and keeps only itself, and no-data runs
 * once. Both progress commands use the custom AddToEndSingleTagStrategy with the shared tag
 * "PROGRESS_TAG" in place of a method name.
 */
package com.tordaria.zabava.ui.purchase.history.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import ru.rt.video.app.networkdata.data.Purchase

class PurchaseHistoryViewState : MvpViewState<PurchaseHistoryView>(), PurchaseHistoryView {

    inner class ClearPurchaseHistoryCommand : ViewCommand<PurchaseHistoryView>(
        "clearPurchaseHistory",
        SingleStateStrategy::class.java
    ) {
        override fun apply(view: PurchaseHistoryView) {
            view.clearPurchaseHistory()
        }
    }

    /**
     * Each instance holds its own page, so replaying the accumulated commands rebuilds the list
     * page by page in order.
     */
    inner class ShowPurchaseHistoryCommand(val purchases: List<Purchase>): ViewCommand<PurchaseHistoryView>(
        "showPurchaseHistory",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: PurchaseHistoryView) {
            view.showPurchaseHistory(purchases)
        }
    }

    /**
     * Under OneExecutionStateStrategy the command is removed once applied, so reattaching does not
     * reopen the error screen.
     */
    inner class ShowNoDataCommand : ViewCommand<PurchaseHistoryView>(
        "showNoData",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PurchaseHistoryView) {
            view.showNoData()
        }
    }


    /**
     * The tag argument carries "PROGRESS_TAG" rather than the method name, so the show and hide
     * commands share one tag.
     */
    inner class ShowProgressCommand : ViewCommand<PurchaseHistoryView>(
        "PROGRESS_TAG",
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(view: PurchaseHistoryView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<PurchaseHistoryView>(
        "PROGRESS_TAG",
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(view: PurchaseHistoryView) {
            view.hideProgress()
        }
    }

    override fun showPurchaseHistory(purchases: List<Purchase>) {
        val cmd = ShowPurchaseHistoryCommand(purchases)
        mViewCommands.beforeApply(cmd)

        // With no attached view, afterApply is skipped and the command stays recorded. Even a
        // one-execution command then waits until a view attaches.
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.showPurchaseHistory(purchases)
            }
            mViewCommands.afterApply(cmd)
        }
    }

    override fun clearPurchaseHistory() {
        val cmd = ClearPurchaseHistoryCommand()
        mViewCommands.beforeApply(cmd)

        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.clearPurchaseHistory()
            }
            mViewCommands.afterApply(cmd)
        }
    }

    override fun showNoData() {
        val cmd = ShowNoDataCommand()
        mViewCommands.beforeApply(cmd)

        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.showNoData()
            }
            mViewCommands.afterApply(cmd)
        }
    }

    override fun showProgress() {
        val cmd = ShowProgressCommand()
        mViewCommands.beforeApply(cmd)

        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.showProgress()
            }
            mViewCommands.afterApply(cmd)
        }
    }

    override fun hideProgress() {
        val cmd = HideProgressCommand()
        mViewCommands.beforeApply(cmd)

        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.hideProgress()
            }
            mViewCommands.afterApply(cmd)
        }
    }
}
