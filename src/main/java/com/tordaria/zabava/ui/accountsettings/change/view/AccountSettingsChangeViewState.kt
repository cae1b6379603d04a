/*
 * Implements the change-settings view as a Moxy view state between the presenter and any attached
 * views. Each method wraps its arguments in a command and lets the command queue apply that
 * command's strategy. It then forwards the call to each attached view and tells the queue the
 * command ran. With no view attached, forwarding is skipped and the command stays queued, so Moxy
 * replays it on the next attach. Most commands keep only their latest call, navigation runs once,
 * and the progress commands share one tag.
 */
package com.tordaria.zabava.ui.accountsettings.change.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangeAction
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.NotificationResponse

class `AccountSettingsChangeView$$State` : MvpViewState<AccountSettingsChangeView>(), AccountSettingsChangeView {

    /**
     * showError sets the pattern the other methods repeat. With two views attached, one call shows
     * the message on both. A later showError replaces this one in the queue, so a view that
     * attaches afterwards sees only the newest message.
     */
    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        // This has to run before the views are touched, because the strategy edits the queue here
        // by dropping an earlier ShowErrorCommand. That keeps a replay on attach from showing a
        // stale error.
        mViewCommands.beforeApply(command)

        // With nothing attached, afterApply is also skipped, which leaves the command queued for
        // the next view that attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
             view.showError(message)
        }

        // Tells the strategy that the command reached the views. A one-execution strategy drops
        // the command here so it is not replayed.
        mViewCommands.afterApply(command)
    }

    override fun showStepInfo(title: String, info: String) {
        val command = ShowStepInfoCommand(title, info)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
             view.showStepInfo(title, info)
        }

        mViewCommands.afterApply(command)
    }

    override fun showActions(actions: List<AccountSettingsChangeAction>, lastSelectedActionId: Long) {
        val command = ShowActionsCommand(actions, lastSelectedActionId)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
             view.showActions(actions, lastSelectedActionId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Navigation uses a one-execution strategy. If no view is attached, the command waits in the
     * queue, and once delivered it is removed, so returning to the screen does not navigate again.
     */
    override fun navigate(function: (Router) -> Unit) {
        val command = NavigateCommand(function)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
             view.navigate(function)
        }

        mViewCommands.afterApply(command)
    }

    override fun onChangeSettingsResponse(response: NotificationResponse) {
        val command = OnChangeSettingsResponseCommand(response)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
             view.onChangeSettingsResponse(response)
        }

        mViewCommands.afterApply(command)
    }

    override fun enableAutoAcceptForInputField(accountNumber: Int) {
        val command = EnableAutoAcceptForInputFieldCommand(accountNumber)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
             view.enableAutoAcceptForInputField(accountNumber)
        }

        mViewCommands.afterApply(command)
    }

    override fun applyPasswordTransformation() {
        val command = ApplyPasswordTransformationCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
             view.applyPasswordTransformation()
        }

        mViewCommands.afterApply(command)
    }

    override fun applyPhoneTransformation() {
        val command = ApplyPhoneTransformationCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
             view.applyPhoneTransformation()
        }

        mViewCommands.afterApply(command)
    }

    override fun setInputTypeAsNumber() {
        val command = SetInputTypeAsNumberCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
             view.setInputTypeAsNumber()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * showProgress and hideProgress queue different command classes but pass the same tag,
     * PROGRESS_TAG, to AddToEndSingleTagStrategy, so that strategy sees both under one name.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
             view.showProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
             view.hideProgress()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The first argument is the command's tag and the second names its queue strategy. Every
     * command here uses add-to-end-single except navigation and the two progress commands.
     */
    class ShowErrorCommand(val message: String) : ViewCommand<AccountSettingsChangeView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountSettingsChangeView) {
            view.showError(message)
        }
    }

    class ShowStepInfoCommand(val title: String, val info: String) : ViewCommand<AccountSettingsChangeView>("showStepInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountSettingsChangeView) {
            view.showStepInfo(title, info)
        }
    }

    class ShowActionsCommand(val actions: List<AccountSettingsChangeAction>, val lastSelectedActionId: Long) : ViewCommand<AccountSettingsChangeView>("showActions", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountSettingsChangeView) {
            view.showActions(actions, lastSelectedActionId)
        }
    }

    /**
     * Stores the lambda itself, so the Router comes from whichever view applies it, which may be
     * one that attaches after the call.
     */
    class NavigateCommand(val function: (Router) -> Unit) : ViewCommand<AccountSettingsChangeView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AccountSettingsChangeView) {
            view.navigate(function)
        }
    }

    /**
     * Kept by add-to-end-single, so a view that attaches later is handed the last settings
     * response again.
     */
    class OnChangeSettingsResponseCommand(val response: NotificationResponse) : ViewCommand<AccountSettingsChangeView>("onChangeSettingsResponse", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountSettingsChangeView) {
            view.onChangeSettingsResponse(response)
        }
    }

    class EnableAutoAcceptForInputFieldCommand(val accountNumber: Int) : ViewCommand<AccountSettingsChangeView>("enableAutoAcceptForInputField", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountSettingsChangeView) {
            view.enableAutoAcceptForInputField(accountNumber)
        }
    }

    /**
     * Commands without arguments still get their own class, so add-to-end-single keeps at most one
     * of each in the queue.
     */
    class ApplyPasswordTransformationCommand : ViewCommand<AccountSettingsChangeView>("applyPasswordTransformation", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountSettingsChangeView) {
            view.applyPasswordTransformation()
        }
    }

    class ApplyPhoneTransformationCommand : ViewCommand<AccountSettingsChangeView>("applyPhoneTransformation", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountSettingsChangeView) {
            view.applyPhoneTransformation()
        }
    }

    class SetInputTypeAsNumberCommand : ViewCommand<AccountSettingsChangeView>("setInputTypeAsNumber", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountSettingsChangeView) {
            view.setInputTypeAsNumber()
        }
    }

    /**
     * Uses the tag PROGRESS_TAG instead of its method name. HideProgressCommand below uses the
     * same tag.
     */
    class ShowProgressCommand : ViewCommand<AccountSettingsChangeView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: AccountSettingsChangeView) {
            view.showProgress()
        }
    }

    class HideProgressCommand : ViewCommand<AccountSettingsChangeView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: AccountSettingsChangeView) {
            view.hideProgress()
        }
    }
}
