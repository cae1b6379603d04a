/*
 * Buffers IMenuView calls as Moxy commands and forwards them to attached views. Each override
 * wraps its arguments in a ViewCommand and passes it to mViewCommands.beforeApply; when at least
 * one view is attached it calls every view directly and then afterApply, otherwise it stops after
 * beforeApply and leaves the queue to replay the command later. Each command carries the strategy
 * annotated in IMenuView: AddToEndSingle keeps only the latest command per tag, OneExecution drops
 * a command once it has run.
 */
package com.tordaria.zabava.ui.menu.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.MenuItem

class IMenuViewState : MvpViewState<IMenuView>(), IMenuView {

    override fun showErrorFragment() {
        val command = ShowErrorFragmentCommand()
        // Recording comes first so the queue's strategy sees the command even when no view is
        // attached.
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.apply {
            for (it in this) it.showErrorFragment()
            // afterApply runs only after delivery; the return exits showErrorFragment itself, not
            // just the apply block.
            mViewCommands.afterApply(command)
            return
        }

    }

    override fun setSelectedPositionForScreen(position: Int) {
        val command = SetSelectedPositionForScreenCommand(position)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.apply {
            for (it in this) it.setSelectedPositionForScreen(position)
            mViewCommands.afterApply(command)
            return
        }

    }

    override fun setTitle(title: String) {
        val command = SetTitleCommand(title)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.apply {
            for (it in this) it.setTitle(title)
            mViewCommands.afterApply(command)
            return
        }

    }

    override fun setMenu(menuItems: List<MenuItem>) {
        // The list reference is stored as given, so a replay hands the view the same list object.
        val command = SetMenuCommand(menuItems)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.apply {
            for (it in this) it.setMenu(menuItems)
            mViewCommands.afterApply(command)
            return
        }

    }

    override fun navigate(lambda: (Router) -> Unit) {
        // A navigation issued with no view attached stays queued and runs once a view attaches;
        // its OneExecution strategy then drops it.
        val command = NavigateCommand(lambda)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.apply {
            for (it in this) it.navigate(lambda)
            mViewCommands.afterApply(command)
            return
        }

    }

    override fun setupUi(isLoggedIn: Boolean) {
        val command = SetupUiCommand(isLoggedIn)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.apply {
            for (it in this) it.setupUi(isLoggedIn)
            mViewCommands.afterApply(command)
            return
        }

    }

    /**
     * Tags are the method names; AddToEndSingle uses them to replace an earlier command of the
     * same kind.
     */
    inner class ShowErrorFragmentCommand : ViewCommand<IMenuView>("showErrorFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMenuView) {
            view.showErrorFragment()
        }
    }

    inner class SetSelectedPositionForScreenCommand(val position: Int) : ViewCommand<IMenuView>("setSelectedPositionForScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMenuView) {
            view.setSelectedPositionForScreen(position)
        }
    }

    inner class SetTitleCommand(val title: String) : ViewCommand<IMenuView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMenuView) {
            view.setTitle(title)
        }
    }

    inner class SetMenuCommand(val menuItems: List<MenuItem>) : ViewCommand<IMenuView>("setMenu", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMenuView) {
            view.setMenu(menuItems)
        }
    }

    inner class NavigateCommand(val lambda: (Router) -> Unit) : ViewCommand<IMenuView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMenuView) {
            view.navigate(lambda)
        }
    }

    inner class SetupUiCommand(val isLoggedIn: Boolean) : ViewCommand<IMenuView>("setupUi",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMenuView) {
            view.setupUi(isLoggedIn)
        }
    }


}
