/*
 * Stands between the presenter and any attached SettingsView. Each call is wrapped in a command,
 * recorded in the command queue, forwarded to every attached view and then marked applied. When no
 * view is attached, the method returns after recording the command, so it waits in the queue and
 * is replayed once a view attaches.
 */
package com.tordaria.zabava.ui.settings.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.tordaria.zabava.ui.settings.SettingsAction
import com.tordaria.zabava.utils.Router

class `SettingsView$$State` : MvpViewState<SettingsView>(), SettingsView {
    override fun onActionsCreated(actions: List<SettingsAction>) {
        val command = OnActionsCreatedCommand(actions)
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, so the recorded command stays queued; for example, a
        // navigate issued while the fragment's view is detached runs when a view attaches again.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.onActionsCreated(actions) }

        mViewCommands.afterApply(command)
    }

    override fun navigate(navigateAction: Router.() -> Unit) {
        val command = NavigateCommand(navigateAction)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.navigate(navigateAction) }

        mViewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy only the latest onActionsCreated stays queued, so a view that
     * attaches again gets just the most recent list.
     */
    inner class OnActionsCreatedCommand(val actions: List<SettingsAction>) :
            ViewCommand<SettingsView>("onActionsCreated", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.onActionsCreated(actions)
        }
    }

    /**
     * Under OneExecutionStateStrategy the command leaves the queue once it has been applied, so a
     * navigation is not repeated when a view attaches again.
     */
    inner class NavigateCommand(val navigateAction: Router.() -> Unit) :
            ViewCommand<SettingsView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.navigate(navigateAction)
        }

    }

}
