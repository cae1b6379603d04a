/*
 * Moxy view state for ErrorView: each call becomes a command that is recorded by its strategy and
 * then forwarded to every attached view. Commands issued while no view is attached stay queued, so
 * Moxy can replay them when a view attaches.
 */
package com.tordaria.zabava.ui.error.general.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.tordaria.zabava.ui.error.ErrorType

class `ErrorView$$State` : MvpViewState<ErrorView>(), ErrorView {

    inner class CloseFragmentAndNotifyRetryButtonClickedCommand(val errorType: ErrorType) : ViewCommand<ErrorView>("closeFragmentAndNotifyRetryButtonClicked", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ErrorView) {
            view.closeFragmentAndNotifyRetryButtonClicked(errorType)
        }
    }

    inner class SetupViewCommand(val mainMessage: String?, val additionalMessage: String?, val iconRes: Int) : ViewCommand<ErrorView>("setupView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ErrorView) {
            view.setupView(mainMessage, additionalMessage, iconRes)
        }
    }

    /**
     * beforeApply queues the command; afterApply removes it only after a view has run it, so with
     * no views it waits for the next attach.
     */
    override fun closeFragmentAndNotifyRetryButtonClicked(errorType: ErrorType) {
        val command = CloseFragmentAndNotifyRetryButtonClickedCommand(errorType)
        mViewCommands.beforeApply(command)

        // The early return skips afterApply, leaving the command queued.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.closeFragmentAndNotifyRetryButtonClicked(errorType) }
        mViewCommands.afterApply(command)
    }

    /**
     * The queued command replaces any earlier setupView, so a reattached view sees only the latest
     * values.
     */
    override fun setupView(mainMessage: String?, additionalMessage: String?, iconRes: Int) {
        val command = SetupViewCommand(mainMessage, additionalMessage, iconRes)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.setupView(mainMessage, additionalMessage, iconRes) }
        mViewCommands.afterApply(command)
    }
}
