/*
 * Sits between PlayerErrorPresenter and its attached views. Each call wraps its arguments in a
 * command, lets the command queue record it, then forwards it to every attached view. Retry and
 * close use a one-execution strategy; the two report results use a skip strategy. The strategy
 * decides whether a command is kept for a view that attaches later.
 */
package com.tordaria.zabava.ui.error.player.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class PlayerErrorViewState : MvpViewState<PlayerErrorView>(), PlayerErrorView {

    /**
     * One-execution strategy: the command is kept until a view has received it once, then dropped,
     * so a recreated view does not repeat the retry.
     */
    inner class RetryPlaybackCommand : ViewCommand<PlayerErrorView>("retryPlayback", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayerErrorView) {
            view.retryPlayback()
        }
    }

    override fun retryPlayback() {
        val command = RetryPlaybackCommand()
        mViewCommands.beforeApply(command)
        // With no view attached, the method returns before afterApply; whether the command waits
        // for a later view depends on what its strategy did in beforeApply.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.retryPlayback()
        }
        mViewCommands.afterApply(command)
    }


    inner class CloseCommand : ViewCommand<PlayerErrorView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayerErrorView) {
            view.close()
        }
    }

    override fun close() {
        val command = CloseCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.close()
        }
        mViewCommands.afterApply(command)
    }


    /**
     * Skip strategy: if no view is attached, the message is dropped rather than shown later.
     */
    inner class OnReportSuccessfullySentCommand(val message: String) : ViewCommand<PlayerErrorView>("onReportSuccessfullySent", SkipStrategy::class.java) {
        override fun apply(view: PlayerErrorView) {
            view.onReportSuccessfullySent(message)
        }
    }

    override fun onReportSuccessfullySent(message: String) {
        val command = OnReportSuccessfullySentCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onReportSuccessfullySent(message)
        }
        mViewCommands.afterApply(command)
    }


    inner class OnReportFailSentCommand(val error: Throwable, val message: String) : ViewCommand<PlayerErrorView>("onReportFailSent", SkipStrategy::class.java) {
        override fun apply(view: PlayerErrorView) {
            view.onReportFailSent(error, message)
        }
    }

    override fun onReportFailSent(error: Throwable, message: String) {
        val command = OnReportFailSentCommand(error, message)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onReportFailSent(error, message)
        }
        mViewCommands.afterApply(command)
    }

}
