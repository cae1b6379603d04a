/*
 * Stands between the presenter and its views. Each call becomes a command, which its strategy may
 * store in mViewCommands, and then runs on every attached view. The two progress commands share
 * the tag PROGRESS_TAG under the same tag-based strategy, while error and result use Moxy's skip
 * and one-execution strategies.
 */
package com.tordaria.zabava.ui.profile.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy

class DeleteProfileViewState : MvpViewState<DeleteProfileView>(), DeleteProfileView {

    class ShowErrorCommand(val message: String) : ViewCommand<DeleteProfileView>("showError", SkipStrategy::class.java) {
        override fun apply(view: DeleteProfileView) {
            view.showError(message)
        }
    }

    class ShowResultCommand : ViewCommand<DeleteProfileView>("showResult", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DeleteProfileView) {
            view.showResult()
        }
    }


    /**
     * Show and hide pass the same tag, so the tag strategy treats them as one kind of command.
     */
    class ShowProgressCommand : ViewCommand<DeleteProfileView>(
        "PROGRESS_TAG",
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(view: DeleteProfileView) {
            view.showProgress()
        }
    }

    class HideProgressCommand : ViewCommand<DeleteProfileView>(
        "PROGRESS_TAG",
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(view: DeleteProfileView) {
            view.hideProgress()
        }
    }

    override fun showError(error: String) {
        val command = ShowErrorCommand(error)
        mViewCommands.beforeApply(command)
        // The early return skips afterApply when no view is attached. A one-execution result stays
        // queued for the next view, while a skipped error was never stored.
        if (mViews == null || mViews.isEmpty()) return
        for (v in mViews) {
            v.showError(error)
        }
        // Runs only after every view has received the call, letting the strategy drop a
        // one-execution command once it has been delivered.
        mViewCommands.afterApply(command)
    }

    override fun showResult() {
        val command = ShowResultCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (v in mViews) {
            v.showResult()
        }
        mViewCommands.afterApply(command)
    }


    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (v in mViews) {
            v.showProgress()
        }
        mViewCommands.afterApply(command)
    }


    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (v in mViews) {
            v.hideProgress()
        }
        mViewCommands.afterApply(command)
    }
}
