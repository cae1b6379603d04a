/*
 * Moxy view state for ISwitchDevicesView. Each method builds a command, passes it through its
 * strategy via beforeApply, calls the same method on every attached view and then runs afterApply.
 * With no view attached it stops before forwarding. Only what the strategy stored stays in the
 * queue, and Moxy replays that when a view attaches.
 */
package com.tordaria.zabava.ui.devices.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.utils.Router

class `ISwitchDevicesView$$State` : MvpViewState<ISwitchDevicesView>(), ISwitchDevicesView {

    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showError(message)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Unlike the devices list, showError here uses OneExecutionStateStrategy. An error raised
     * while detached is delivered once to the next attached view, and afterApply removes it after
     * that one delivery.
     */
    inner class ShowErrorCommand(val message: String)
        : ViewCommand<ISwitchDevicesView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ISwitchDevicesView) {
            view.showError(message)
        }
    }

    override fun showErrorToast(message: String) {
        val command = ShowErrorToastCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showErrorToast(message)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Toasts use SkipStrategy and are never stored, so a toast sent with no view attached is
     * dropped and a recreated screen does not show it again.
     */
    inner class ShowErrorToastCommand(val message: String)
        : ViewCommand<ISwitchDevicesView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: ISwitchDevicesView) {
            view.showErrorToast(message)
        }
    }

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

    /**
     * Show and hide share the tag PROGRESS_TAG under the same custom strategy, and that tag is
     * what the strategy is given.
     */
    inner class ShowProgressCommand
        : ViewCommand<ISwitchDevicesView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: ISwitchDevicesView) {
            view.showProgress()
        }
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

    inner class HideProgressCommand
        : ViewCommand<ISwitchDevicesView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: ISwitchDevicesView) {
            view.hideProgress()
        }
    }

    override fun navigate(lambda: (Router) -> Unit) {
        val command = NavigateCommand(lambda)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.navigate(lambda)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Held until a view attaches and then delivered once, so a navigation issued during recreation
     * still runs but not twice.
     */
    inner class NavigateCommand(val function: (Router) -> Unit)
        : ViewCommand<ISwitchDevicesView>("navigate", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ISwitchDevicesView) {
            view.navigate(function)
        }
    }
}
