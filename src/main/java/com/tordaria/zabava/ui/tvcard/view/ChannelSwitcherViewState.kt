/*
 * Moxy view state that turns each ChannelSwitcherView call into a command, records it with
 * mViewCommands and then forwards it to every attached view. When no view is attached, the command
 * stays recorded so it can be replayed to views that attach later. Command strategies decide which
 * earlier commands are dropped, so a returning view gets only the latest relevant overlay state
 * and not the full call history.
 */
package com.tordaria.zabava.ui.tvcard.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.ui.tvcard.view.ChannelSwitcherView.Companion.SWITCHER_VIEW
import ru.rt.video.app.networkdata.data.Channel

class `ChannelSwitcherView$$State` : MvpViewState<ChannelSwitcherView>(), ChannelSwitcherView {




    override fun hideSwitcher() {
        val command = HideSwitcherViewCommand()
        mViewCommands.beforeApply(command)
        // beforeApply has already stored the command, so returning here leaves it waiting for
        // replay; afterApply runs only once the command has been delivered.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.hideSwitcher()
        }
        mViewCommands.afterApply(command)
    }

    override fun showEpgName(currentEpgName: String) {
        val command = ShowEpgNameOnSwitcherViewCommand(currentEpgName)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showEpgName(currentEpgName)
        }
        mViewCommands.afterApply(command)

    }

    override fun showChannel(channel: Channel) {
        val command = ShowSwitcherViewCommand(channel)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showChannel(channel)
        }
        mViewCommands.afterApply(command)
    }

    override fun showChannelNotFound(channelNumber: String) {
        val command = ChannelNotFoundCommand(channelNumber)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showChannelNotFound(channelNumber)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the latest command of this class, so only the most recent
     * not-found number is replayed.
     */
    inner class ChannelNotFoundCommand(
            val message: String

    ) : ViewCommand<ChannelSwitcherView>(
            "channelNotFound",
            AddToEndSingleStrategy::class.java
    ) {


        override fun apply(view: ChannelSwitcherView) {
            view.showChannelNotFound( message)
        }
    }

    /**
     * Only the latest programme name is kept for replay.
     */
    inner class ShowEpgNameOnSwitcherViewCommand(
             val epgName: String

    ) : ViewCommand<ChannelSwitcherView>(
            "showEpgNameOnSwitcherView",
            AddToEndSingleStrategy::class.java
    ) {


        override fun apply(view: ChannelSwitcherView) {
            view.showEpgName(epgName)
        }
    }

    /**
     * Uses the same SWITCHER_VIEW tag and strategy as ShowSwitcherViewCommand, so the strategy can
     * match a hide against an earlier show through that shared tag.
     */
    inner class HideSwitcherViewCommand : ViewCommand<ChannelSwitcherView>(
            SWITCHER_VIEW,
            AddToEndSingleTagStrategy::class.java
    ) {


        override fun apply(view: ChannelSwitcherView) {
            view.hideSwitcher()
        }
    }


    /**
     * Stores the Channel itself, so a replay draws the same number and name that were shown
     * before.
     */
    inner class ShowSwitcherViewCommand(
            val channel: Channel

    ) : ViewCommand<ChannelSwitcherView>(
            SWITCHER_VIEW,
            AddToEndSingleTagStrategy::class.java
    ) {


        override fun apply(view: ChannelSwitcherView) {
            view.showChannel(channel)
        }
    }


}
