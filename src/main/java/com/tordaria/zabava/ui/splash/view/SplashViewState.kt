/*
 * Sits between SplashPresenter and its attached views. It forwards each SplashView call and keeps
 * a history of commands for views that attach later. Each method wraps its arguments in a command
 * and offers it to mViewCommands with beforeApply. It then calls the same method on every attached
 * view. Last it calls afterApply, so the command's strategy can drop it. When a view attaches,
 * Moxy replays the kept commands on it through each command's apply.
 */
package com.tordaria.zabava.ui.splash.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.ui.error.ErrorType

class `SplashView$$State` : MvpViewState<SplashView>(), SplashView {

    /**
     * Show and hide use the same tag, PROGRESS_TAG, and the same strategy class, so any per-tag
     * handling in that strategy covers the pair together.
     */
    inner class ShowProgressCommand : ViewCommand<SplashView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.showProgress()
        }
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)
        // Without attached views the command stays queued for later delivery
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews
                .forEach { it.showProgress() }
        mViewCommands.afterApply(command)
    }

    inner class HideProgressCommand : ViewCommand<SplashView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.hideProgress()
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews
                .forEach { it.hideProgress() }
        mViewCommands.afterApply(command)
    }

    /**
     * Under the one-execution strategy this command is kept until a view receives it once, and
     * afterApply then removes it. A success that lands while no view is attached therefore still
     * opens the next screen when a view attaches.
     */
    inner class OnInitializeSuccessCommand : ViewCommand<SplashView>("onInitializeSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.openEpg()
        }
    }

    override fun openEpg() {
        val command = OnInitializeSuccessCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews
                .forEach { view -> view.openEpg() }
        mViewCommands.afterApply(command)
    }

    /**
     * With the skip strategy beforeApply keeps nothing. If no view is attached, the early return
     * below means the label is never shown.
     */
    inner class ShowServerTypeCommand(val serverType: String) : ViewCommand<SplashView>("showServerType", SkipStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.showServerType(serverType)
        }
    }

    override fun showServerType(serverType: String) {
        val command = ShowServerTypeCommand(serverType)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews
                .forEach { view -> view.showServerType(serverType) }
        mViewCommands.afterApply(command)

    }

    /**
     * Example: an InitializationException that arrives while the fragment is being recreated is
     * kept here. It is shown once when the new fragment attaches, and not again on later attaches.
     */
    inner class ShowErrorCommand(val message: String, val additionalMessage: String, val errorType: ErrorType) : ViewCommand<SplashView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.showError(message, additionalMessage, errorType)
        }
    }

    override fun showError(message: String, additionalMessage: String, errorType: ErrorType) {
        val command = ShowErrorCommand(message, additionalMessage, errorType)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews
                .forEach { view -> view.showError(message, additionalMessage, errorType) }
        mViewCommands.afterApply(command)
    }


    /**
     * Like showServerType, a toast sent while no view is attached is lost, because nothing is kept
     * for replay.
     */
    inner class ShowErrorToastCommand(val message: String) : ViewCommand<SplashView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.showErrorToast(message)
        }
    }

    override fun showErrorToast(message: String) {
        val command = ShowErrorToastCommand(message)
        // For skip commands afterApply has nothing left to remove; the call keeps the same order
        // as the other methods.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews
                .forEach { view -> view.showErrorToast(message) }
        mViewCommands.afterApply(command)

    }
}
