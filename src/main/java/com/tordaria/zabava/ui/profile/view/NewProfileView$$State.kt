/*
 * Records NewProfileView calls as commands so that a view attaching later gets what it missed.
 * Each method wraps its arguments in a command and lets beforeApply update the saved queue by the
 * command's strategy. It then calls every attached view, and only after that runs afterApply.
 * Which commands stay in the queue depends on the strategy class that each inner command passes to
 * ViewCommand along with its tag.
 */
package com.tordaria.zabava.ui.profile.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.ProfilePatch

/**
 * Stands in for the view while none is attached: each call is recorded in mViewCommands under its
 * strategy and forwarded to every attached view.
 */
class `NewProfileView$$State` : MvpViewState<NewProfileView>(), NewProfileView {

    override fun showError(error: String) {
        val command: ViewCommand<NewProfileView> = ShowErrorCommand(error)
        mViewCommands.beforeApply(command)
        // With no view attached, afterApply is skipped, so a command that beforeApply kept waits
        // in the queue for the next view.
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.showError(error)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun onProfileNameUpdated(patch: ProfilePatch) {
        val command: ViewCommand<NewProfileView> = OnProfileNameUpdatedCommand(patch)
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.onProfileNameUpdated(patch)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun updateProgressState(progressVisible: Boolean) {
        val command: ViewCommand<NewProfileView> = UpdateProgressStateCommand(progressVisible)
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.updateProgressState(progressVisible)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun navigate(action: Router.() -> Unit) {
        val command: ViewCommand<NewProfileView> = NavigateCommand(action)
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.navigate(action)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * SkipStrategy never queues this, so an error raised while no view is attached is lost.
     */
    inner class ShowErrorCommand constructor(val error: String) : ViewCommand<NewProfileView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: NewProfileView) {
            mvpView.showError(error)
        }
    }

    /**
     * Each name update is appended, so a newly attached view replays all of them in order.
     */
    inner class OnProfileNameUpdatedCommand constructor(val patch: ProfilePatch) : ViewCommand<NewProfileView>("onProfileNameUpdated", AddToEndStrategy::class.java) {
        override fun apply(mvpView: NewProfileView) {
            mvpView.onProfileNameUpdated(patch)
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the latest progress command, so a replay shows the current
     * visibility rather than every toggle.
     */
    inner class UpdateProgressStateCommand constructor(val progressVisible: Boolean) : ViewCommand<NewProfileView>("updateProgressState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewProfileView) {
            mvpView.updateProgressState(progressVisible)
        }
    }

    /**
     * The command is kept until a view runs it, so a navigation happens once, and one requested
     * while no view is attached waits for the next view.
     */
    inner class NavigateCommand constructor(val action: Router.() -> Unit) : ViewCommand<NewProfileView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: NewProfileView) {
            mvpView.navigate(action)
        }
    }
}
