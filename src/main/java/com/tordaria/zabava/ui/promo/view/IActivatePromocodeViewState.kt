/*
 * Sits between the presenter and the attached views. Each call is wrapped in a ViewCommand, passed
 * to beforeApply on the command queue, forwarded to every attached view, and then passed to
 * afterApply. With no view attached, only beforeApply runs, so the command's strategy decides what
 * happens to it when a view attaches later. The error, success and close commands use
 * OneExecutionStateStrategy. Show and hide progress both carry the tag PROGRESS_TAG under
 * AddToEndSingleTagStrategy.
 */
package com.tordaria.zabava.ui.promo.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy

import ru.rt.video.app.networkdata.data.push.PushMessage

class IActivatePromocodeViewState : MvpViewState<IActivatePromocodeView>(), IActivatePromocodeView {

    override fun showError(error: String) {
        val command = ShowErrorCommand(error)
        // beforeApply runs even when no view is attached, which lets the strategy keep the command
        // for a view that attaches later.
        mViewCommands.beforeApply(command)
        // afterApply only runs when at least one view received the call; every attached view gets
        // the same error string.
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showError(error)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * The command stores the message so that apply can replay it on a view attached later.
     */
    inner class ShowErrorCommand(val message: String) : ViewCommand<IActivatePromocodeView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: IActivatePromocodeView) {
            view.showError(message)
        }
    }

    /**
     * The message may be null and is stored and forwarded as is.
     */
    override fun showPromocodeActivatedMessageAndRestart(message: PushMessage?) {
        val command = ShowPromocodeActivatedMessageAndRestartCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showPromocodeActivatedMessageAndRestart(message)
            }
            mViewCommands.afterApply(command)
        }
    }

    inner class ShowPromocodeActivatedMessageAndRestartCommand(val message: PushMessage?) : ViewCommand<IActivatePromocodeView>("showPromocodeActivatedMessageAndRestart", OneExecutionStateStrategy::class.java) {

        override fun apply(view: IActivatePromocodeView) {
            view.showPromocodeActivatedMessageAndRestart(message)
        }
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.closeScreen()
            }
            mViewCommands.afterApply(command)
        }
    }

    inner class CloseScreenCommand : ViewCommand<IActivatePromocodeView>("closeScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: IActivatePromocodeView) {
            view.closeScreen()
        }
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showProgress()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * The tag is PROGRESS_TAG instead of the method name, and HideProgressCommand uses the same
     * tag; that tag is what links the show and hide commands under their strategy.
     */
    inner class ShowProgressCommand : ViewCommand<IActivatePromocodeView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: IActivatePromocodeView) {
            view.showProgress()
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.hideProgress()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * This must keep the same tag as ShowProgressCommand; renaming either tag would separate the
     * two commands.
     */
    inner class HideProgressCommand : ViewCommand<IActivatePromocodeView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: IActivatePromocodeView) {
            view.hideProgress()
        }
    }
}
