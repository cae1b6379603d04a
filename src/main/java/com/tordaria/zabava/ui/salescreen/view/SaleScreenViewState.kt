/*
 * Sits between the presenter and every attached SaleScreenView. Each call wraps its arguments in a
 * command, records it with mViewCommands.beforeApply, forwards the call to each attached view, and
 * then calls afterApply. The strategy on each command decides what a view attaching later is
 * replayed. AddToEndSingleStrategy keeps only the newest command of each kind, so a re-created
 * fragment gets back the latest image, recommendations, actions and media info. navigate uses
 * OneExecutionStateStrategy, so a navigation command waits only until some view runs it and is
 * then dropped.
 */
package com.tordaria.zabava.ui.salescreen.view

import androidx.leanback.widget.Action
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaItemFullInfo

class `SaleScreenView$$State` : MvpViewState<SaleScreenView>(), SaleScreenView {
    override fun showMediaImage(logo: String, color: String?) {
        val command = ShowMediaImageCommand(logo, color)
        mViewCommands.beforeApply(command)
        // The command is recorded before this check, so it is kept even when no view is
        // attached; only afterApply is skipped.
        if (mViews == null || mViews.isEmpty()) return
        // Every attached view gets the same arguments.
        for (view in mViews) {
            view.showMediaImage(logo, color)
        }
        mViewCommands.afterApply(command)
    }

    override fun showRecommendation(title: String, mediaItemList: List<MediaItem?>?) {
        val command = ShowRecommendationCommand(title, mediaItemList)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showRecommendation(title, mediaItemList)
        }
        mViewCommands.afterApply(command)
    }

    override fun showActions(actions: List<Action>) {
        val command = ShowActionsCommand(actions)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showActions(actions)
        }
        mViewCommands.afterApply(command)
    }

    override fun navigate(navigationCommand: (Router) -> Unit) {
        val command = NavigateCommand(navigationCommand)
        // With no view attached, the navigation command stays queued and runs when a view
        // attaches; once afterApply has run, it is not replayed again.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.navigate(navigationCommand)
        }
        mViewCommands.afterApply(command)
    }

    override fun showMediaInfo(mediaItemFullInfo: MediaItemFullInfo) {
        val command = ShowMediaInfoCommand(mediaItemFullInfo)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showMediaInfo(mediaItemFullInfo)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command keeps its arguments, so a replay calls the view again with the same values.
     */
    inner class ShowMediaImageCommand(val logo: String, val color: String?) : ViewCommand<SaleScreenView>("showMediaImage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SaleScreenView) {
            view.showMediaImage(logo, color)
        }
    }

    inner class ShowRecommendationCommand(val title: String, val mediaItemList: List<MediaItem?>?) : ViewCommand<SaleScreenView>("showRecommendation", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SaleScreenView) {
            view.showRecommendation(title, mediaItemList)
        }
    }

    inner class ShowActionsCommand(val actions: List<Action>) : ViewCommand<SaleScreenView>("showActions", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SaleScreenView) {
            view.showActions(actions)
        }
    }

    /**
     * Unlike the other commands, navigation must not repeat when a view is re-created, so it is
     * executed once and not replayed afterwards.
     */
    inner class NavigateCommand(val navigationCommand: (Router) -> Unit) : ViewCommand<SaleScreenView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SaleScreenView) {
            view.navigate(navigationCommand)
        }
    }

    /**
     * Replays the stored media info into a newly attached view.
     */
    inner class ShowMediaInfoCommand(val info: MediaItemFullInfo) : ViewCommand<SaleScreenView>("showMediaInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SaleScreenView) {
            view.showMediaInfo(info)
        }
    }
}
