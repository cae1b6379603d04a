/*
 * Queues the three ChannelDemoView calls so a view attached later is brought up to date; each
 * method wraps its arguments in an inner command class whose apply repeats the same call.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre

/**
 * Records each call as a command and forwards it to the attached views, in the manner of
 * EpgView$$State. Every command keeps only its latest call (AddToEndSingleStrategy).
 */
class `ChannelDemoView$$State` : MvpViewState<ChannelDemoView>(), ChannelDemoView {

    override fun playLiveDemo(channel: Channel, epg: Epg, genre: EpgGenre?) {
        val command = PlayLiveDemoCommand(channel, epg, genre)
        // beforeApply runs before the null or empty check, so the command is stored even with no
        // view attached and can be replayed when one attaches.
        mViewCommands.beforeApply(command)

        // With no view, both the loop and afterApply are skipped; afterApply runs only after the
        // call has reached every attached view.
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.playLiveDemo(channel, epg, genre)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showLiveViews() {
        val command = ShowLiveViewsCommand()
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.showLiveViews()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun stopDemoAndShowLockedViews(channel: Channel) {
        val command = StopDemoAndShowLockedViewsCommand(channel)
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.stopDemoAndShowLockedViews(channel)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Keeps the exact arguments, null genre included, so a replay repeats the call as it was made.
     */
    inner class PlayLiveDemoCommand(val channel: Channel, val epg: Epg, val genre: EpgGenre?) : ViewCommand<ChannelDemoView>("playLiveDemo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChannelDemoView) {
            view.playLiveDemo(channel, epg, genre)
        }
    }

    inner class ShowLiveViewsCommand : ViewCommand<ChannelDemoView>("showLiveViews", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChannelDemoView) {
            view.showLiveViews()
        }
    }

    /**
     * Each command type is kept on its own, so a later stop does not remove a queued playLiveDemo
     * or showLiveViews.
     */
    inner class StopDemoAndShowLockedViewsCommand(val channel: Channel) : ViewCommand<ChannelDemoView>("stopDemoAndShowLockedViews", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChannelDemoView) {
            view.stopDemoAndShowLockedViews(channel)
        }
    }
}
