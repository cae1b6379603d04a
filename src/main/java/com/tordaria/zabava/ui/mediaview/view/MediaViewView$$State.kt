/*
 * Relays MediaViewView calls through Moxy's command queue. Each method wraps its arguments in a
 * command, records it with beforeApply, calls every attached view and then runs afterApply. When
 * no view is attached, it returns right after recording, so the command stays queued for views
 * that attach later. The strategy class on each command decides how it is kept: navigation runs
 * once, and loaded data keeps only its newest command. The two progress commands share
 * PROGRESS_TAG under one strategy.
 */
package com.tordaria.zabava.ui.mediaview.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.mediaview.MediaView

class `MediaViewView$$State` : MvpViewState<MediaViewView>(), MediaViewView {

    override fun navigate(action: Router.() -> Unit) {
        val command = NavigateCommand(action)
        mViewCommands.beforeApply(command)

        // With no views attached, the command stays recorded but afterApply is skipped; Moxy
        // replays queued commands when a view attaches.
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.navigate(action)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The one-execution strategy drops the command once it has been applied, so a view that
     * attaches later never repeats the navigation.
     */
    inner class NavigateCommand internal constructor(
        val navigateAction: Router.() -> Unit
    ) : ViewCommand<MediaViewView>("navigate", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MediaViewView) {
            view.navigate(navigateAction)
        }
    }

    override fun showLoadedData(mediaView: MediaView) {
        val command = ShowLoadedDataCommand(mediaView)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showLoadedData(mediaView)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The add-to-end-single strategy keeps only the newest showLoadedData command, so a reattached
     * view receives only the last MediaView.
     */
    inner class ShowLoadedDataCommand internal constructor(
        val mediaView: MediaView
    ) : ViewCommand<MediaViewView>("showLoadedData", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MediaViewView) {
            view.showLoadedData(mediaView)
        }
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showProgress()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Shares PROGRESS_TAG with HideProgressCommand, so both progress commands are handled under
     * the same tag.
     */
    inner class ShowProgressCommand internal constructor()
        : ViewCommand<MediaViewView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: MediaViewView) {
            view.showProgress()
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.hideProgress()
        }

        mViewCommands.afterApply(command)
    }

    inner class HideProgressCommand internal constructor()
        : ViewCommand<MediaViewView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: MediaViewView) {
            view.hideProgress()
        }
    }
}
