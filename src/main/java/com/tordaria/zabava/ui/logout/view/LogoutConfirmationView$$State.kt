/*
 * View state that sits between the logout presenter and its attached views. Each method wraps its
 * call in a command, registers it with the command queue, forwards it to every attached view, then
 * marks it applied. The command's strategy decides what is kept: a SkipStrategy message sent while
 * no view is attached is lost, while OneExecutionStateStrategy navigation waits until a view
 * applies it once.
 */
package com.tordaria.zabava.ui.logout.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.utils.Router

@Suppress("MoveLambdaOutsideParentheses")
class `LogoutConfirmationView$$State` : MvpViewState<LogoutConfirmationView>(), LogoutConfirmationView {

    class ShowSuccessCommand(val message: String) : ViewCommand<LogoutConfirmationView>("showSuccess", SkipStrategy::class.java) {
        override fun apply(viewState: LogoutConfirmationView) {
            viewState.showSuccess(message)
        }
    }

    override fun showSuccess(message: String) {
        val command: ShowSuccessCommand = ShowSuccessCommand(message)
        mViewCommands.beforeApply(command)
        // With no views attached, the method returns before afterApply, so the command stays in
        // whatever state beforeApply left it.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showSuccess(message)
        }

        mViewCommands.afterApply(command)
    }

    class ShowErrorCommand(val message: String) : ViewCommand<LogoutConfirmationView>("showError", SkipStrategy::class.java) {
        override fun apply(viewState: LogoutConfirmationView) {
            viewState.showError(message)
        }
    }

    override fun showError(message: String) {
        val command: ShowErrorCommand = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showError(message)
        }

        mViewCommands.afterApply(command)
    }

    class NavigateCommand(val function: (Router) -> Unit) : ViewCommand<LogoutConfirmationView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(viewState: LogoutConfirmationView) {
            viewState.navigate(function)
        }
    }

    override fun navigate(function: (Router) -> Unit) {
        val command: NavigateCommand = NavigateCommand(function)
        mViewCommands.beforeApply(command)
        // For navigation this early return leaves the command queued, so a fragment that attaches
        // later receives it and runs it once.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.navigate(function)
        }

        mViewCommands.afterApply(command)
    }

}
