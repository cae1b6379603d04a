/*
 * Moxy view state for PinView, where each PinView call is turned into a ViewCommand with its
 * arguments captured, so mViewCommands can keep it and replay it through apply on views that
 * attach later. What is kept is decided by each command's tag and strategy class. PIN changes and
 * reset requests use OneExecutionStateStrategy. The error and validation commands share the ERROR
 * tag, and the two progress commands share PROGRESS_TAG, all under AddToEndSingleTagStrategy. Any
 * per-tag rule that strategy applies therefore acts on each of those groups together.
 */
package com.tordaria.zabava.ui.pin.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy

/**
 * Every override follows the same order: build the command, pass it to mViewCommands.beforeApply,
 * forward it to each view in mViews, then pass it to mViewCommands.afterApply. When mViews is null
 * or empty, the method returns after beforeApply, so afterApply is never reached.
 */
class `PinView$$State` : MvpViewState<PinView>(), PinView {

    override fun onPinChanged() {
        val command = PinChangedCommand()
        mViewCommands.beforeApply(command)
        // Keep this check after beforeApply. The command is then handed over even when no view is present
        // to receive it.
        if (mViews == null || mViews.isEmpty()) return
        mViews.forEach { view -> view.onPinChanged() }

        mViewCommands.afterApply(command)
    }

    /**
     * Under Moxy's one-execution strategy the command leaves the queue after it has been applied,
     * so a view attaching later is not told about an old PIN change again.
     */
    inner class PinChangedCommand : ViewCommand<PinView>("pinChanged", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PinView) {
            view.onPinChanged()
        }
    }

    override fun startResetPinCode(pin: String, repeatPin: String) {
        val command = StartResetPinCodeCommand(pin, repeatPin)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        mViews.forEach { view -> view.startResetPinCode(pin, repeatPin) }

        mViewCommands.afterApply(command)
    }

    /**
     * Both PINs are stored as fields because apply may run much later, on a view that was not
     * attached when the call was made.
     */
    inner class StartResetPinCodeCommand(val pin: String, val repeatPin: String) : ViewCommand<PinView>("startResetPinCode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PinView) {
            view.startResetPinCode(pin, repeatPin)
        }
    }

    override fun showErrorWithArgs(errorCode: Int, vararg errorArgs: Any) {
        // Inside the method the vararg errorArgs is an Array<out Any>, and the command keeps that
        // array. Both the direct call below and apply must spread it again with *, or the view
        // would receive one array argument instead of the separate values.
        val command = ShowError1Command(errorCode, errorArgs)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        mViews.forEach { view -> view.showErrorWithArgs(errorCode, *errorArgs) }

        mViewCommands.afterApply(command)
    }

    /**
     * Shares the ERROR tag with ShowErrorCommand and both validation commands, so all four fall
     * under the same per-tag handling of AddToEndSingleTagStrategy.
     */
    inner class ShowError1Command(val errorCode: Int, val errorArgs: Array<out Any>) : ViewCommand<PinView>("ERROR", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: PinView) {
            view.showErrorWithArgs(errorCode, *errorArgs)
        }
    }

    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        mViews.forEach { view -> view.showError(message) }

        mViewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val message: String) : ViewCommand<PinView>("ERROR", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: PinView) {
            view.showError(message)
        }
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        mViews.forEach { view -> view.showProgress() }

        mViewCommands.afterApply(command)
    }

    /**
     * showProgress and hideProgress come from MvpProgressView. Both commands use PROGRESS_TAG, so
     * the strategy treats them as one group.
     */
    inner class ShowProgressCommand : ViewCommand<PinView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: PinView) {
            view.showProgress()
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        mViews.forEach { view -> view.hideProgress() }

        mViewCommands.afterApply(command)
    }

    inner class HideProgressCommand : ViewCommand<PinView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: PinView) {
            view.hideProgress()
        }
    }

    override fun onValidationError() {
        val command = OnValidationErrorCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        mViews.forEach { view -> view.onValidationError() }

        mViewCommands.afterApply(command)
    }

    inner class OnValidationErrorCommand : ViewCommand<PinView>("ERROR", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: PinView) {
            view.onValidationError()
        }
    }

    override fun onValidationSuccess() {
        val command = OnValidationSuccessCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        mViews.forEach { view -> view.onValidationSuccess() }

        mViewCommands.afterApply(command)
    }

    /**
     * A validation success is tagged ERROR as well, which places it in the same group as the error
     * commands above.
     */
    inner class OnValidationSuccessCommand : ViewCommand<PinView>("ERROR", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: PinView) {
            view.onValidationSuccess()
        }
    }
}
