/*
 * Moxy view state for IDevicesListView that sits between the presenter and any attached views.
 * Each method wraps its arguments in a command and lets the command's strategy update the saved
 * queue in beforeApply. It then forwards the call to every attached view and calls afterApply.
 * When no view is attached it returns before forwarding and before afterApply, so whatever the
 * strategy kept in the queue waits to be replayed to the next view that attaches. The chosen
 * strategy therefore decides what a reattached or recreated screen sees.
 */
package com.tordaria.zabava.ui.devices.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.ui.devices.DeviceAction
import com.tordaria.zabava.utils.Router

/**
 * @see com.tordaria.zabava.ui.devices.view.IDevicesListView
 */
class `IDevicesListView$$State` : MvpViewState<IDevicesListView>(), IDevicesListView {

    override fun showError(errorMessage: String) {
        val command = ShowErrorCommand(errorMessage)
        // SkipStrategy saves nothing, so an error raised while no view is attached is lost and is
        // never replayed to a later view.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showError(errorMessage)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val errorMessage: String)
        : ViewCommand<IDevicesListView>("showError", SkipStrategy::class.java) {

        override fun apply(view: IDevicesListView) {
            view.showError(errorMessage)
        }
    }

    override fun showDevices(list: List<DeviceAction>) {
        val command = ShowDevicesCommand(list)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showDevices(list)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the latest showDevices command, so a reattached view gets
     * the last list rather than every list ever sent.
     */
    inner class ShowDevicesCommand(val list: List<DeviceAction>)
        : ViewCommand<IDevicesListView>("showDevices", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IDevicesListView) {
            view.showDevices(list)
        }
    }

    override fun notifyItemDeleted(itemName: String) {
        val command = NotifyItemDeletedCommand(itemName)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.notifyItemDeleted(itemName)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * This also uses AddToEndSingle, under its own name, so only the most recent deleted item name
     * is replayed, apart from the saved list.
     */
    inner class NotifyItemDeletedCommand(val itemName: String)
        : ViewCommand<IDevicesListView>("notifyItemDeleted", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IDevicesListView) {
            view.notifyItemDeleted(itemName)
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
     * Show and hide progress share the command tag PROGRESS_TAG and the same custom strategy,
     * which receives that tag rather than the method name.
     */
    inner class ShowProgressCommand
        : ViewCommand<IDevicesListView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: IDevicesListView) {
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
        : ViewCommand<IDevicesListView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: IDevicesListView) {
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
     * OneExecutionStateStrategy keeps a navigation queued while no view is attached and drops it
     * after one delivery, so a route runs once.
     */
    inner class NavigateCommand(val function: (Router) -> Unit)
        : ViewCommand<IDevicesListView>("navigate", OneExecutionStateStrategy::class.java) {

        override fun apply(view: IDevicesListView) {
            view.navigate(function)
        }
    }
}
