/*
 * Records each call to the multi-screen view so Moxy can replay it to views that attach later, and
 * forwards it at once to any views already attached. Every override follows the same order: it
 * wraps its arguments in a command and passes it to mViewCommands.beforeApply, where the strategy
 * decides how the command is queued. It then calls the same method on each attached view, and
 * finally passes the command to afterApply. The strategy named in each command's constructor
 * decides what a later view receives: skip, append, keep only the latest, or deliver once.
 */
package com.tordaria.zabava.ui.multiscreen.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.ui.multiscreen.MultiScreenAction
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.Device
import ru.rt.video.app.networkdata.data.MediaPosition

class `MultiScreenView$$State` : MvpViewState<MultiScreenView>(), MultiScreenView {

    /**
     * Under SkipStrategy the command is not stored, so an error raised while no view is attached
     * is lost and is not shown when a view attaches later.
     */
    inner class ShowErrorCommand(
        val message: String
    ) : ViewCommand<MultiScreenView>("showError", SkipStrategy::class.java) {
        override fun apply(view: MultiScreenView) {
            view.showError(message)
        }
    }

    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)

        // This condition is true when mViews is null or empty. Returning here skips afterApply, so
        // the command stays in the queue as beforeApply left it and is replayed once a view
        // attaches.
        if (mViews?.isEmpty() != false) {
            return
        }

        for (view in mViews) {
            view.showError(message)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps every call: after three addActions calls, a view that attaches later
     * receives all three lists in their original order.
     */
    inner class AddActionsCommand(
        val actions: List<MultiScreenAction>
    ) : ViewCommand<MultiScreenView>("addActions", AddToEndStrategy::class.java) {
        override fun apply(view: MultiScreenView) {
            view.addActions(actions)
        }
    }

    override fun addActions(actions: List<MultiScreenAction>) {
        val command = AddActionsCommand(actions)
        mViewCommands.beforeApply(command)

        if (mViews?.isEmpty() != false) {
            return
        }

        for (view in mViews) {
            view.addActions(actions)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy a new call replaces the queued one of the same kind, so after
     * two calls a view that attaches later sees only the second list and flag.
     */
    inner class ShowRecentMediaPositionsCommand(
        val mediaPositions: List<MediaPosition>,
        val recent: Boolean
    ) : ViewCommand<MultiScreenView>("showRecentMediaPositions", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MultiScreenView) {
            view.showRecentMediaPositions(mediaPositions, recent)
        }
    }

    override fun showRecentMediaPositions(mediaPositions: List<MediaPosition>, recent: Boolean) {
        val command = ShowRecentMediaPositionsCommand(mediaPositions, recent)
        mViewCommands.beforeApply(command)

        if (mViews?.isEmpty() != false) {
            return
        }

        for (view in mViews) {
            view.showRecentMediaPositions(mediaPositions, recent)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowDevicesMediaPositionsCommand(
        val devicesMediaPositions: Map<Device, List<MediaPosition>>
    ) : ViewCommand<MultiScreenView>("showDevicesMediaPositions", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MultiScreenView) {
            view.showDevicesMediaPositions(devicesMediaPositions)
        }
    }

    override fun showDevicesMediaPositions(devicesMediaPositions: Map<Device, List<MediaPosition>>) {
        val command = ShowDevicesMediaPositionsCommand(devicesMediaPositions)
        mViewCommands.beforeApply(command)

        if (mViews?.isEmpty() != false) {
            return
        }

        for (view in mViews) {
            view.showDevicesMediaPositions(devicesMediaPositions)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy the command stays queued only until it reaches a view, and
     * afterApply then removes it. A navigation requested while detached therefore runs once, on
     * the next view that attaches.
     */
    inner class NavigateCommand(
        val function: (Router) -> Unit
    ) : ViewCommand<MultiScreenView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MultiScreenView) {
            view.navigate(function)
        }
    }

    override fun navigate(function: (Router) -> Unit) {
        val command = NavigateCommand(function)
        mViewCommands.beforeApply(command)

        if (mViews?.isEmpty() != false) {
            return
        }

        for (view in mViews) {
            view.navigate(function)
        }

        mViewCommands.afterApply(command)
    }

    inner class NotifyMediaPositionsChangedCommand(
        val position: Int
    ) : ViewCommand<MultiScreenView>("notifyMediaPositionsChanged", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MultiScreenView) {
            view.notifyMediaPositionsChanged(position)
        }
    }

    override fun notifyMediaPositionsChanged(position: Int) {
        val command = NotifyMediaPositionsChangedCommand(position)
        mViewCommands.beforeApply(command)

        if (mViews?.isEmpty() != false) {
            return
        }

        for (view in mViews) {
            view.notifyMediaPositionsChanged(position)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * This command takes no arguments and follows the same one-time delivery rule, so a pending
     * clear is replayed at most once.
     */
    inner class RemoveAllMediaPositionsCommand : ViewCommand<MultiScreenView>("removeAllMediaPositions", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MultiScreenView) {
            view.removeAllMediaPositions()
        }
    }

    override fun removeAllMediaPositions() {
        val command = RemoveAllMediaPositionsCommand()
        mViewCommands.beforeApply(command)

        if (mViews?.isEmpty() != false) {
            return
        }

        for (view in mViews) {
            view.removeAllMediaPositions()
        }

        mViewCommands.afterApply(command)
    }
}
