/*
 * Sits between the presenter and the attached BillingView instances. Each call wraps its arguments
 * in a command, passes it to the command queue's beforeApply, forwards the call to every attached
 * view, and then calls afterApply. Each command's apply replays the same call on one given view,
 * with the name and strategy it was created with.
 */
package com.tordaria.zabava.ui.purchase.billing.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.tordaria.zabava.utils.Router

class `BillingView$$State` : MvpViewState<BillingView>(), BillingView {

    inner class NavigateCommand internal constructor(val lambda: (Router.() -> Unit))
        : ViewCommand<BillingView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BillingView) { view.navigate(lambda) }
    }

    inner class ShowAddGoogleAccountCommand internal constructor()
        : ViewCommand<BillingView>("showAddGoogleAccount", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BillingView) { view.showAddGoogleAccount() }
    }

    override fun navigate(lambda: (Router.() -> Unit)) {
        val command = NavigateCommand(lambda)
        mViewCommands.beforeApply(command)
        // When no view is attached, the forwarding and afterApply are skipped. The command then
        // stays with the queue, and its strategy decides what happens to it.
        if (mViews != null && !mViews.isEmpty()) {
            for (vs in mViews) {
                vs.navigate(lambda)
            }
            mViewCommands.afterApply(command)
        }
    }

    inner class ShowErrorCommand internal constructor(val errorMessage: String, val isLong: Boolean)
        : ViewCommand<BillingView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BillingView) { view.showError(errorMessage, isLong) }
    }

    override fun showError(errorMessage: String, isLong: Boolean) {
        val command = ShowErrorCommand(errorMessage, isLong)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (vs in mViews) {
                vs.showError(errorMessage, isLong)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showAddGoogleAccount() {
        val command = ShowAddGoogleAccountCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (vs in mViews) {
                vs.showAddGoogleAccount()
            }
            mViewCommands.afterApply(command)
        }
    }
}
