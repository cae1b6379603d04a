/*
 * Keeps ProfileActionsView calls in Moxy's command queue so that a view attaching later sees the
 * current screen. Each method wraps its call in a command, lets beforeApply update the queue by
 * the command's strategy, forwards the call to all attached views, and then runs afterApply. The
 * four command classes use three strategies: SkipStrategy, OneExecutionStateStrategy and
 * SingleStateStrategy.
 */
package com.tordaria.zabava.ui.profile.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.utils.Router

/**
 * Stands in for the view while none is attached: each call is recorded in mViewCommands under its
 * strategy and forwarded to every attached view.
 */
class `ProfileActionsView$$State` : MvpViewState<ProfileActionsView>(), ProfileActionsView {

    override fun showError(error: String) {
        val command: ViewCommand<ProfileActionsView> = ShowErrorCommand(error)
        mViewCommands.beforeApply(command)
        // Views are called and afterApply runs only when a view is attached. Otherwise the queue
        // stays as beforeApply left it until the next view attaches.
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.showError(error)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showEditProfile() {
        val command: ViewCommand<ProfileActionsView> = ShowEditProfileCommand()
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.showEditProfile()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showAllActions() {
        val command: ViewCommand<ProfileActionsView> = ShowAllActionsCommand()
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.showAllActions()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun navigate(action: Router.() -> Unit) {
        val command: ViewCommand<ProfileActionsView> = NavigateCommand(action)
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.navigate(action)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * This command is never queued, so an error raised with no view attached is never shown.
     */
    inner class ShowErrorCommand constructor(val error: String) : ViewCommand<ProfileActionsView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: ProfileActionsView) {
            mvpView.showError(error)
        }
    }

    /**
     * Opening the editor stays queued until some view runs it once, and then it is dropped, so the
     * call is neither lost nor repeated.
     */
    inner class ShowEditProfileCommand constructor() : ViewCommand<ProfileActionsView>("showEditProfile", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileActionsView) {
            mvpView.showEditProfile()
        }
    }

    /**
     * SingleStateStrategy clears the queue before adding this command, so a waiting edit-profile
     * or navigate command is dropped. A new view replays only showAllActions and whatever follows
     * it.
     */
    inner class ShowAllActionsCommand constructor() : ViewCommand<ProfileActionsView>("showAllActions", SingleStateStrategy::class.java) {
        override fun apply(mvpView: ProfileActionsView) {
            mvpView.showAllActions()
        }
    }

    /**
     * This uses the same strategy as ShowEditProfileCommand, and the view that runs it replays the
     * stored Router lambda unchanged.
     */
    inner class NavigateCommand constructor(val action: Router.() -> Unit) : ViewCommand<ProfileActionsView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileActionsView) {
            mvpView.navigate(action)
        }
    }
}
