/*
 * Moxy view state that sits between the presenter and any attached PurchaseInfoView. Each call
 * wraps its arguments in a command and records it in the command queue by the command's strategy.
 * It then forwards the call to every attached view and lets the strategy finish.
 */
package com.tordaria.zabava.ui.purchase.info.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.utils.Router

class `PurchaseInfoView$$State` : MvpViewState<PurchaseInfoView>(), PurchaseInfoView {

    override fun updateIcon(icon: String) {
        val command = UpdateIconCommand(icon)
        mViewCommands.beforeApply(command)

        // With no attached view the method returns before afterApply, so the command stays queued
        // as its strategy decided and is applied when a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach{ view ->
            view.updateIcon(icon)
        }

        mViewCommands.afterApply(command)
    }

    override fun navigate(action: (Router) -> Unit) {
        val command = NavigateCommand(action)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach{ view ->
            view.navigate(action)
        }

        mViewCommands.afterApply(command)
    }

    override fun showError(error: String) {
        val command = ShowErrorCommand(error)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach{ view ->
            view.showError(error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingle keeps only the newest updateIcon command, so a reattached view gets just the
     * last icon.
     */
    inner class UpdateIconCommand(icon: String) : ViewCommand<PurchaseInfoView>("updateIcon", AddToEndSingleStrategy::class.java) {
        val icon: String = icon
        override fun apply(view: PurchaseInfoView) {
            view.updateIcon(icon)
        }
    }

    /**
     * OneExecution drops the command in afterApply once a view has run it, so navigation does not
     * repeat when a view reattaches.
     */
    inner class NavigateCommand(action: (Router) -> Unit) : ViewCommand<PurchaseInfoView>("navigate", OneExecutionStateStrategy::class.java) {
        val action: (Router) -> Unit = action
        override fun apply(view: PurchaseInfoView) {
            view.navigate(action)
        }
    }

    /**
     * Skip never stores the command, so an error raised while no view is attached is lost.
     */
    inner class ShowErrorCommand(message: String) : ViewCommand<PurchaseInfoView>("showError", SkipStrategy::class.java) {
        val message: String = message
        override fun apply(view: PurchaseInfoView) {
            view.showError(message)
        }
    }

}
