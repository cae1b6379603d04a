/*
 * Sits between a presenter and the attached EditProfileView instances. Each EditProfileView call
 * is wrapped in a ViewCommand and passed to the Moxy command queue through beforeApply. It is then
 * forwarded to every attached view and reported through afterApply. The strategy class given to
 * each command decides what the queue keeps for views that attach later: NavigateCommand and
 * PinCodeChangedCommand use OneExecutionStateStrategy, OnProfileUpdatedCommand uses
 * SingleStateStrategy, and the rest use SkipStrategy. When no view is attached only beforeApply
 * runs, so whatever the strategy queued waits for the next view.
 */
package com.tordaria.zabava.ui.profile.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.ProfilePatch

/**
 * mViews and mViewCommands come from MvpViewState; the methods here read both but never add or
 * remove views.
 */
class `EditProfileView$$State` : MvpViewState<EditProfileView>(), EditProfileView {

    override fun addEditProfileName(name: String) {
        val command: ViewCommand<EditProfileView> = AddEditProfileNameActionCommand(name)
        // beforeApply runs first so the strategy can record the command even with no view
        // attached; SkipStrategy records nothing, so a call made while mViews is null or empty is
        // dropped.
        mViewCommands.beforeApply(command)
        // A null or empty mViews skips both delivery and afterApply.
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.addEditProfileName(name)
            }
            // afterApply lets the strategy prune the queue once every attached view has run the
            // call.
            mViewCommands.afterApply(command)
            return
        }
    }

    override fun navigate(function: (Router) -> Unit) {
        val command: ViewCommand<EditProfileView> = NavigateCommand(function)
        // OneExecutionStateStrategy queues the navigation and afterApply removes it after
        // delivery, so a later view doesn't navigate again, while a call made with no view waits
        // for the next one.
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.navigate(function)
            }
            mViewCommands.afterApply(command)
            return
        }
    }

    override fun onProfileUpdated(profilePatch: ProfilePatch) {
        val command: ViewCommand<EditProfileView> = OnProfileUpdatedCommand(profilePatch)
        // SingleStateStrategy clears everything queued before and keeps only this command, so a
        // view attaching later replays just the latest ProfilePatch.
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.onProfileUpdated(profilePatch)
            }
            mViewCommands.afterApply(command)
            return
        }
    }

    override fun addPinRequired(pinRequired: Boolean) {
        val command: ViewCommand<EditProfileView> = AddPinRequiredActionCommand(pinRequired)
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.addPinRequired(pinRequired)
            }
            mViewCommands.afterApply(command)
            return
        }
    }

    override fun showError(message: String?) {
        // message may be null and is passed to each view unchanged.
        val command: ViewCommand<EditProfileView> = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.showError(message)
            }
            mViewCommands.afterApply(command)
            return
        }
    }

    override fun addEditPin() {
        val command: ViewCommand<EditProfileView> = AddEditPinActionCommand()
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.addEditPin()
            }
            mViewCommands.afterApply(command)
            return
        }
    }

    override fun addAgeLimit() {
        val command: ViewCommand<EditProfileView> = AddAgeLimitActionCommand()
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.addAgeLimit()
            }
            mViewCommands.afterApply(command)
            return
        }
    }

    override fun pinCodeChanged() {
        val command: ViewCommand<EditProfileView> = PinCodeChangedCommand()
        // Queued and removed after delivery the same way as navigate.
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.pinCodeChanged()
            }
            mViewCommands.afterApply(command)
            return
        }
    }

    /**
     * Each command keeps its arguments so the queue can replay the call later; the string is the
     * command tag and the class picks the strategy.
     */
    inner class NavigateCommand constructor(val function: (Router) -> Unit) : ViewCommand<EditProfileView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.navigate(function)
        }
    }

    inner class AddEditProfileNameActionCommand constructor(val name: String) : ViewCommand<EditProfileView>("addEditProfileNameAction", SkipStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.addEditProfileName(name)
        }
    }

    inner class AddPinRequiredActionCommand constructor(val pinRequired: Boolean) : ViewCommand<EditProfileView>("addPinRequiredAction", SkipStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.addPinRequired(pinRequired)
        }
    }

    inner class AddAgeLimitActionCommand constructor() : ViewCommand<EditProfileView>("addAgeLimitAction", SkipStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.addAgeLimit()
        }
    }

    inner class AddEditPinActionCommand constructor() : ViewCommand<EditProfileView>("addEditPinAction", SkipStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.addEditPin()
        }
    }

    inner class PinCodeChangedCommand constructor() : ViewCommand<EditProfileView>("pinCodeChanged", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.pinCodeChanged()
        }
    }

    inner class ShowErrorCommand constructor(val message: String?) : ViewCommand<EditProfileView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showError(message)
        }
    }

    /**
     * As the only SingleStateStrategy command here, queuing it also discards any pending navigate
     * or pinCodeChanged command.
     */
    inner class OnProfileUpdatedCommand constructor(val profilePatch: ProfilePatch) : ViewCommand<EditProfileView>("onProfileUpdated", SingleStateStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.onProfileUpdated(profilePatch)
        }
    }
}
