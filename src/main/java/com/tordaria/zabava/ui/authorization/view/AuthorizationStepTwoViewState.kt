/*
 * Moxy view state for the second authorization step. Each view method builds a command, lets the
 * command queue record it under the command's strategy, calls the same method on every attached
 * view, and then runs afterApply. Recording happens even when no view is attached, so a view that
 * attaches later is replayed whatever commands were kept. The strategy of each command decides
 * what is kept: AddToEndSingle keeps only the latest of that command, Skip keeps nothing, and
 * OneExecution keeps a command only until it has run once.
 */
package com.tordaria.zabava.ui.authorization.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.utils.Router

/**
 * Implements the view interface itself, so a presenter calls it exactly as it would call the view.
 */
class `AuthorizationStepTwoView$$State`: MvpViewState<AuthorizationStepTwoView>(), AuthorizationStepTwoView {
    override fun showProgress() {
        val command = ShowProgressCommand()
        // beforeApply runs before the empty check, so the command is queued under its strategy
        // even with no views attached. afterApply is reached only when views got the call, and for
        // OneExecution commands that is the step that drops them from the queue.
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showProgress()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Shares the tag EDIT_TEXT_STATE and the same strategy class with the hide-progress and error
     * commands, so AddToEndSingleTagStrategy handles all three under one key and decides which of
     * them stays queued.
     */
    inner class ShowProgressCommand : ViewCommand<AuthorizationStepTwoView>("EDIT_TEXT_STATE", AddToEndSingleTagStrategy::class.java) {
        public override fun apply(view: AuthorizationStepTwoView): kotlin.Unit {
            return view.showProgress()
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

    inner class HideProgressCommand : ViewCommand<AuthorizationStepTwoView>("EDIT_TEXT_STATE", AddToEndSingleTagStrategy::class.java) {
        public override fun apply(view: AuthorizationStepTwoView): kotlin.Unit {
            return view.hideProgress()
        }
    }

    override fun showError(error: String) {
        val command = ShowErrorCommand(error)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showError(error)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Keeps the error text, so a replay to a re-attached view shows the same message that was
     * passed in.
     */
    inner class ShowErrorCommand (
        val error: String
    ) : ViewCommand<AuthorizationStepTwoView>("EDIT_TEXT_STATE", AddToEndSingleTagStrategy::class.java) {
        public override fun apply(view: AuthorizationStepTwoView): kotlin.Unit {
            return view.showError(error)
        }
    }

    override fun setTitleAndDescription(title: String, description: String) {
        val command = SetTitleAndDescriptionCommand(title, description)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.setTitleAndDescription(title, description)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * AddToEndSingle replaces any earlier queued title pair, so a re-attached view gets only the
     * last title and description that were set.
     */
    public inner class SetTitleAndDescriptionCommand (
        val title: String,
        val description: String
    ) : ViewCommand<AuthorizationStepTwoView>("setTitleAndDescription", AddToEndSingleStrategy::class.java) {
        public override fun apply(view: AuthorizationStepTwoView): kotlin.Unit {
            return view.setTitleAndDescription(title, description)
        }
    }

    override fun setPasswordMaxLength(length: Int) {
        val command = SetPasswordMaxLengthCommand(length)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.setPasswordMaxLength(length)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Only the most recent length is kept for replay; earlier values are dropped from the queue.
     */
    public inner class SetPasswordMaxLengthCommand (
        val length: Int
    ) : ViewCommand<AuthorizationStepTwoView>("setPasswordMaxLength", AddToEndSingleStrategy::class.java) {
        public override fun apply(view: AuthorizationStepTwoView): kotlin.Unit {
            return view.setPasswordMaxLength(length)
        }
    }

    public override fun showInstructionWasSentMessage() {
        val command = ShowInstructionWasSentMessageCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showInstructionWasSentMessage()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * With SkipStrategy the message reaches only views attached at the moment of the call; a view
     * that attaches later never sees it.
     */
    public inner class ShowInstructionWasSentMessageCommand : ViewCommand<AuthorizationStepTwoView>("showInstructionWasSentMessage", SkipStrategy::class.java) {
        public override fun apply(view: AuthorizationStepTwoView): kotlin.Unit {
            return view.showInstructionWasSentMessage()
        }
    }

    override fun showSuccessScreen() {
        val command = ShowSuccessStepCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showSuccessScreen()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * SkipStrategy keeps the command out of the state, so a re-attached view does not show the
     * success step again.
     */
    inner class ShowSuccessStepCommand : ViewCommand<AuthorizationStepTwoView>("showSuccessScreen", SkipStrategy::class.java) {
        public override fun apply(view: AuthorizationStepTwoView): kotlin.Unit {
            return view.showSuccessScreen()
        }
    }

    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.hideKeyboard()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Not stored either, so hiding the keyboard is never repeated when a view attaches again.
     */
    public inner class HideKeyboardCommand : ViewCommand<AuthorizationStepTwoView>("hideKeyboard", SkipStrategy::class.java) {
        public override fun apply(view: AuthorizationStepTwoView): kotlin.Unit {
            return view.hideKeyboard()
        }
    }

    public override fun login(loginName: String, password: String) {
        // The command stores loginName as identity and password as chooseStream. apply passes them
        // back in that same order, so the positions of the two parameters must stay aligned.
        val command = OnLoginSuccessCommand(loginName, password)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.login(loginName, password)
            }
            mViewCommands.afterApply(command)
        }
    }

    public inner class OnLoginSuccessCommand (
        val identity: String,
        val chooseStream: String
    ) : ViewCommand<AuthorizationStepTwoView>("login", SkipStrategy::class.java) {
        public override fun apply(view: AuthorizationStepTwoView): kotlin.Unit {
            return view.login(identity, chooseStream)
        }
    }

    public override fun navigate(navigate: (Router) -> Unit) {
        val command = NavigateCommand(navigate)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.navigate(navigate)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * OneExecution: with no view attached, the lambda waits in the queue and runs once on the next
     * attach, then is removed. A navigation is therefore not lost, and it is not repeated on later
     * attaches.
     */
    public inner class NavigateCommand (
        val navigate: (Router) -> Unit
    ) : ViewCommand<AuthorizationStepTwoView>("navigate", OneExecutionStateStrategy::class.java) {
        public override fun apply(view: AuthorizationStepTwoView): kotlin.Unit {
            return view.navigate(navigate)
        }
    }

    override fun onResendSmsSuccess(duration: Int) {
        val command = OnResendSmsSuccessCommand(duration)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.onResendSmsSuccess(duration)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * The duration is passed through unchanged and delivered once, either now or on the first
     * attach after the call.
     */
    public inner class OnResendSmsSuccessCommand (
        val duration: Int
    ) : ViewCommand<AuthorizationStepTwoView>("onResendSmsSuccess", OneExecutionStateStrategy::class.java) {
        public override fun apply(view: AuthorizationStepTwoView): kotlin.Unit {
            return view.onResendSmsSuccess(duration)
        }
    }

    override fun onRegistrationSuccess() {
        val command = OnRegistrationSuccessCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.onRegistrationSuccess()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Delivered once, like navigate, so a view that attaches again does not repeat the
     * registration result.
     */
    public inner class OnRegistrationSuccessCommand : ViewCommand<AuthorizationStepTwoView>("onRegistrationSuccess", OneExecutionStateStrategy::class.java) {
        public override fun apply(view: AuthorizationStepTwoView): kotlin.Unit {
            return view.onRegistrationSuccess()
        }
    }
}
