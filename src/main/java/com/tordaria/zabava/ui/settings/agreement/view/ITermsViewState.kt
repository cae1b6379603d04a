/*
 * Stands between TermsPresenter and its attached views. Each ITermsView call is wrapped in a
 * ViewCommand, registered with mViewCommands under its strategy, and then run on every attached
 * view. Commands that their strategy keeps are replayed to views that attach later, so a recreated
 * fragment gets the agreement text back from the view state.
 */
package com.tordaria.zabava.ui.settings.agreement.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy

class ITermsViewState : MvpViewState<ITermsView>(), ITermsView {

    override fun showProgress() {
        val command = ShowProgressCommand()
        // beforeApply lets the command's strategy update the stored queue before delivery. This
        // runs even when no view is attached, so the command can still be replayed later.
        mViewCommands.beforeApply(command)

        // With no view attached, the method returns before afterApply.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        // Here command is each attached view, not the command object above.
        for (command in mViews) {
            command.showProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (command in mViews) {
            command.hideProgress()
        }

        mViewCommands.afterApply(command)
    }


    inner class ShowAgreementCommand(val text: String) : ViewCommand<ITermsView>("showAgreement", AddToEndSingleStrategy::class.java)  {

        override fun apply(command: ITermsView) {
            command.showAgreement(text)
        }
    }

    /**
     * SkipStrategy stores nothing, so an error reaches only the views attached at that moment and
     * is not repeated when a view reattaches.
     */
    inner class ShowErrorCommand(
        val message: String) : ViewCommand<ITermsView>("showError", SkipStrategy::class.java) {

        override fun apply(command: ITermsView) {
            command.showError(message)
        }

    }

    /**
     * Both progress commands use the tag PROGRESS_TAG rather than a method name, and both go
     * through AddToEndSingleTagStrategy.
     */
    inner class ShowProgressCommand : ViewCommand<ITermsView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {

        override fun apply(command: ITermsView) {
            command.showProgress()
        }

    }

    inner class HideProgressCommand : ViewCommand<ITermsView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {

        override fun apply(command: ITermsView) {
            command.hideProgress()
        }

    }


    override fun showAgreement(text: String) {
        val command: ShowAgreementCommand = ShowAgreementCommand(text)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (command in mViews) {
            command.showAgreement(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showError(message: String) {
        val command: ShowErrorCommand = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (command in mViews) {
            command.showError(message)
        }

        mViewCommands.afterApply(command)
    }
}
