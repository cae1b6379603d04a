package com.tordaria.zabava.ui.pin.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy

/**
 * Every override follows the same order: build the command, pass it to b_.a, forward it to each
 * view in h_, then pass it to b_.b. When h_ is null or empty, the method returns after b_.a, so
 * b_.b is never reached.
 */
class `PinView$$State` : MvpViewState<PinView>(), PinView {

    override fun onPinChanged() {
        val command = PinChangedCommand()
        b_.a(command)
        // Keep this check after b_.a. The command is then handed over even when no view is present
        // to receive it.
        if (h_ == null || h_!!.isEmpty()) return
        h_?.forEach { view -> view.onPinChanged() }

        b_.b(command)
    }

    /**
     * OneExecutionStateStrategy is Moxy's run-once strategy, so this command is not replayed when
     * a view attaches later.
     */
    inner class PinChangedCommand : ViewCommand<PinView>("pinChanged", OneExecutionStateStrategy::class.java) {
        override fun a(view: PinView) {
            view.onPinChanged()
        }
    }

    override fun startResetPinCode(pin: String, repeatPin: String) {
        val command = StartResetPinCodeCommand(pin, repeatPin)
        b_.a(command)
        if (h_ == null || h_!!.isEmpty()) return
        h_?.forEach { view -> view.startResetPinCode(pin, repeatPin) }

        b_.b(command)
    }

    inner class StartResetPinCodeCommand(val pin: String, val repeatPin: String) : ViewCommand<PinView>("startResetPinCode", OneExecutionStateStrategy::class.java) {
        override fun a(view: PinView) {
            view.startResetPinCode(pin, repeatPin)
        }
    }

    override fun showErrorWithArgs(errorCode: Int, vararg errorArgs: Any) {
        val command = ShowError1Command(errorCode, errorArgs)
        b_.a(command)
        if (h_ == null || h_!!.isEmpty()) return
        h_?.forEach { view -> view.showErrorWithArgs(errorCode, *errorArgs) }

        b_.b(command)
    }

    /**
     * The spread operator turns the stored array back into varargs. This way the view receives the
     * same arguments the presenter passed.
     */
    inner class ShowError1Command(val errorCode: Int, val errorArgs: Array<out Any>) : ViewCommand<PinView>("ERROR", AddToEndSingleTagStrategy::class.java) {
        override fun a(view: PinView) {
            view.showErrorWithArgs(errorCode, *errorArgs)
        }
    }

    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        b_.a(command)
        if (h_ == null || h_!!.isEmpty()) return
        h_?.forEach { view -> view.showError(message) }

        b_.b(command)
    }

    inner class ShowErrorCommand(val message: String) : ViewCommand<PinView>("ERROR", AddToEndSingleTagStrategy::class.java) {
        override fun a(view: PinView) {
            view.showError(message)
        }
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        b_.a(command)
        if (h_ == null || h_!!.isEmpty()) return
        h_?.forEach { view -> view.showProgress() }

        b_.b(command)
    }

    /**
     * Show and hide share "PROGRESS_TAG", so the strategy handles them as one group.
     */
    inner class ShowProgressCommand : ViewCommand<PinView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun a(view: PinView) {
            view.showProgress()
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        b_.a(command)
        if (h_ == null || h_!!.isEmpty()) return
        h_?.forEach { view -> view.hideProgress() }

        b_.b(command)
    }

    inner class HideProgressCommand : ViewCommand<PinView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun a(view: PinView) {
            view.hideProgress()
        }
    }

    override fun onValidationError() {
        val command = OnValidationErrorCommand()
        b_.a(command)
        if (h_ == null || h_!!.isEmpty()) return
        h_?.forEach { view -> view.onValidationError() }

        b_.b(command)
    }

    /**
     * ShowError1Command, ShowErrorCommand and these two validation commands all share the "ERROR"
     * tag. Changing one tag changes which of them the strategy treats as a group.
     */
    inner class OnValidationErrorCommand : ViewCommand<PinView>("ERROR", AddToEndSingleTagStrategy::class.java) {
        override fun a(view: PinView) {
            view.onValidationError()
        }
    }

    override fun onValidationSuccess() {
        val command = OnValidationSuccessCommand()
        b_.a(command)
        if (h_ == null || h_!!.isEmpty()) return
        h_?.forEach { view -> view.onValidationSuccess() }

        b_.b(command)
    }

    inner class OnValidationSuccessCommand : ViewCommand<PinView>("ERROR", AddToEndSingleTagStrategy::class.java) {
        override fun a(view: PinView) {
            view.onValidationSuccess()
        }
    }
}
