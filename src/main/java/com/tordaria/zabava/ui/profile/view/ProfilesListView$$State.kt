/*
 * Queues ProfilesListView calls so that the profile list can be rebuilt for a view that attaches
 * later. Each method builds a command and lets beforeApply apply its strategy to the saved queue.
 * It forwards the call to every attached view and runs afterApply only if a view was there. A new
 * view sees the last full load followed by the card updates and removals made since then.
 */
package com.tordaria.zabava.ui.profile.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.Profile

/**
 * Stands in for the view while none is attached: each call is recorded in mViewCommands under its
 * strategy and forwarded to every attached view.
 */
class `ProfilesListView$$State` : MvpViewState<ProfilesListView>(), ProfilesListView {

    override fun onProfilesLoaded(profiles: List<Profile>, selectedProfileId: Int, ageLevelList: AgeLevelList) {
        val command: ViewCommand<ProfilesListView> = OnProfilesLoadedCommand(profiles, selectedProfileId, ageLevelList)
        mViewCommands.beforeApply(command)
        // With no attached view, the call is not forwarded and afterApply is not run, so the queue
        // stays as beforeApply set it.
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.onProfilesLoaded(profiles, selectedProfileId, ageLevelList)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun openProfileScreen(profile: Profile) {
        val command: ViewCommand<ProfilesListView> = OpenProfileScreenCommand(profile)
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.openProfileScreen(profile)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun updateProfiles(profile: Profile) {
        val command: ViewCommand<ProfilesListView> = UpdateProfilesCommand(profile)
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.updateProfiles(profile)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun removeProfileCard(profile: Profile) {
        val command: ViewCommand<ProfilesListView> = RemoveProfileCardCommand(profile)
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.removeProfileCard(profile)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showErrorFragment() {
        val command: ViewCommand<ProfilesListView> = ShowErrorFragmentCommand()
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.showErrorFragment()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showError(error: String) {
        val command: ViewCommand<ProfilesListView> = ShowErrorCommand(error)
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.showError(error)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun navigate(action: Router.() -> Unit) {
        val command: ViewCommand<ProfilesListView> = NavigateCommand(action)
        mViewCommands.beforeApply(command)
        if (mViews?.isEmpty() == false) {
            for (v in mViews) {
                v.navigate(action)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * SingleStateStrategy empties the queue first, so a fresh load discards all earlier commands.
     * For example, the sequence load, update A, remove B, load again leaves only the second load
     * to replay.
     */
    inner class OnProfilesLoadedCommand constructor(val profiles: List<Profile>, val selectedProfileId: Int, val ageLevelList: AgeLevelList) : ViewCommand<ProfilesListView>("onProfilesLoaded", SingleStateStrategy::class.java) {
        override fun apply(mvpView: ProfilesListView) {
            mvpView.onProfilesLoaded(profiles, selectedProfileId, ageLevelList)
        }
    }

    /**
     * This is skipped, so opening a profile screen is never replayed, and the call is lost if no
     * view is attached at that moment.
     */
    inner class OpenProfileScreenCommand constructor(val profile: Profile) : ViewCommand<ProfilesListView>("openProfileScreen", SkipStrategy::class.java) {
        override fun apply(mvpView: ProfilesListView) {
            mvpView.openProfileScreen(profile)
        }
    }

    /**
     * Updates are appended, like removals, so a new view replays the updates and removals in the
     * order they were made after the last load.
     */
    inner class UpdateProfilesCommand constructor(val profile: Profile) : ViewCommand<ProfilesListView>("updateProfiles", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProfilesListView) {
            mvpView.updateProfiles(profile)
        }
    }

    /**
     * A removal is a queued command too, so a card removed while no view is attached stays removed
     * when the list is replayed.
     */
    inner class RemoveProfileCardCommand constructor(val profile: Profile) : ViewCommand<ProfilesListView>("removeProfileCard", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProfilesListView) {
            mvpView.removeProfileCard(profile)
        }
    }

    /**
     * A repeated error screen replaces the earlier one in the queue instead of stacking up.
     */
    inner class ShowErrorFragmentCommand constructor() : ViewCommand<ProfilesListView>("showErrorFragment", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfilesListView) {
            mvpView.showErrorFragment()
        }
    }

    /**
     * Unlike the error screen above, the error text is not queued.
     */
    inner class ShowErrorCommand constructor(val error: String) : ViewCommand<ProfilesListView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: ProfilesListView) {
            mvpView.showError(error)
        }
    }

    /**
     * The command stays queued until a view runs it once, and then it is removed.
     */
    inner class NavigateCommand constructor(val action: Router.() -> Unit) : ViewCommand<ProfilesListView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfilesListView) {
            mvpView.navigate(action)
        }
    }
}
