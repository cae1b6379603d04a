/*
 * Records every EpgView call a presenter makes as a Moxy ViewCommand, forwards it to each attached
 * view and keeps it in a queue, so views that attach later can be brought up to date. Each
 * override builds its command, hands it to mViewCommands.beforeApply, calls the same method on
 * every view in mViews, then calls afterApply. The inner command classes hold the call's arguments
 * and replay them through apply. The strategy class given to each command decides whether it is
 * replayed once, kept as the latest of its kind, or dropped.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair
import ru.rt.video.app.networkdata.data.ChannelTheme
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgData
import ru.rt.video.app.networkdata.data.EpgGenre

/**
 * Being both an MvpViewState and an EpgView lets it sit between presenter and views: presenters
 * call it as if it were the view, while the inherited mViews and mViewCommands hold the attached
 * views and the queued commands.
 */
class `EpgView$$State` : MvpViewState<EpgView>(), EpgView {

    /**
     * Every override below uses the same steps: the strategy queues the command first, so it is
     * stored even when no view is attached. Only when at least one view is attached are the views
     * called and afterApply run. With no views, the call exists only in the queue until a view
     * attaches.
     */
    override fun setCurrentProfileAgeLimit(ageLimit: Int) {
        val command = SetCurrentProfileAgeLimitCommand(ageLimit)
        mViewCommands.beforeApply(command)

        // afterApply runs once after the loop, not once per view, so with two attached views a
        // one-execution command is removed only after both have handled it.
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.setCurrentProfileAgeLimit(ageLimit)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun onChannelFavoriteStatusChanged(channelId: Int, favorite: Boolean) {
        val command = OnChannelFavoriteStatusChangedCommand(channelId, favorite)
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.onChannelFavoriteStatusChanged(channelId, favorite)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun onActionChanged(action: ChannelEpgAction) {
        val command = OnActionChangedCommand(action)
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.onActionChanged(action)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showError(errorMessage: String) {
        val command = ShowErrorCommand(errorMessage)
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.showError(errorMessage)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showFilters(themes: List<ChannelTheme>) {
        val command = ShowFiltersCommand(themes)
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.showFilters(themes)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * navigate is declared by NavigableView; its lambda receives a Router, and the one-execution
     * command keeps a pending navigation only until a view has run it, so a reattached view does
     * not navigate again.
     */
    override fun navigate(action: (Router) -> Unit) {
        val command = NavigateCommand(action)
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.navigate(action)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Calls through the interface's two-argument overload also arrive here, so both overloads
     * share one command type.
     */
    override fun showEpgsForChannel(channel: Channel, epgs: List<EpgData>, epgIndex: Int?) {
        val command = ShowEpgsForChannelCommand(channel, epgs, epgIndex)
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.showEpgsForChannel(channel, epgs, epgIndex)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showChannelWithEpgDetailsDelayed(channel: Channel, epg: EpgData?) {
        val command = ShowChannelWithEpgDetailsDelayedCommand(channel, epg)
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.showChannelWithEpgDetailsDelayed(channel, epg)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showLastOpenedChannelAndEpg(theme: ChannelTheme, channel: Channel, epgs: List<EpgData>, epg: EpgData, showDetails: Boolean) {
        val command = ShowLastOpenedChannelAndEpgCommand(theme, channel, epgs, epg, showDetails)
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.showLastOpenedChannelAndEpg(theme, channel, epgs, epg, showDetails)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun onEpgChanged(epg: Epg) {
        val command = OnEpgChangedCommand(epg)
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.onEpgChanged(epg)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun playDemoPreview(channelId: Int) {
        val command = PlayDemoPreviewCommand(channelId)
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.playDemoPreview(channelId)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.showMessage(message)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showChannels(channels: List<ChannelEpgDataPair>) {
        val command = ShowChannelsCommand(channels)
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.showChannels(channels)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun playEpg(channel: Channel, epg: Epg, genre: EpgGenre?) {
        val command = PlayEpgCommand(channel, epg, genre)
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.playEpg(channel, epg, genre)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun updateCurrentEpgForChannel(channel: Channel, epg: EpgData) {
        val command = UpdateCurrentEpgForChannelCommand(channel, epg)
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.updateCurrentEpgForChannel(channel, epg)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showProgressAction() {
        val command = ShowProgressActionCommand()
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.showProgressAction()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun animateViewsAppearance() {
        val command = AnimateViewsAppearanceCommand()
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.animateViewsAppearance()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showNoData() {
        val command = ShowNoDataCommand()
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.showNoData()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Declared by MvpProgressView rather than EpgView; this command and the one built by
     * hideProgress both use the tag PROGRESS_TAG and AddToEndSingleTagStrategy.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.showProgress()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.hideProgress()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * The first ViewCommand argument is the command's tag, and the second is the strategy class
     * that decides how the queue treats it.
     */
    inner class NavigateCommand(val action: (Router) -> Unit) : ViewCommand<EpgView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.navigate(action)
        }
    }

    /**
     * Shares the tag PROGRESS_TAG with ShowProgressCommand, whereas every other command uses its
     * method name as its tag.
     */
    inner class HideProgressCommand : ViewCommand<EpgView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.hideProgress()
        }
    }

    inner class ShowProgressCommand : ViewCommand<EpgView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.showProgress()
        }
    }

    /**
     * With AddToEndSingleStrategy, any earlier command of this class is removed from the queue and
     * this one is appended, so a view attaching later sees only the latest call.
     */
    inner class ShowProgressActionCommand : ViewCommand<EpgView>("showProgressAction", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.showProgressAction()
        }
    }

    /**
     * After calls with age limits 12 and then 18, only the command holding 18 stays queued and is
     * applied on attach.
     */
    inner class SetCurrentProfileAgeLimitCommand(val ageLimit: Int) : ViewCommand<EpgView>("setCurrentProfileAgeLimit", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.setCurrentProfileAgeLimit(ageLimit)
        }
    }

    /**
     * OneExecutionStateStrategy keeps the command queued until it has been applied once, then
     * removes it, so an Epg change raised while no view is attached reaches the next attaching
     * view and no later one.
     */
    inner class OnEpgChangedCommand(val epg: Epg) : ViewCommand<EpgView>("onEpgChanged", OneExecutionStateStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.onEpgChanged(epg)
        }
    }

    /**
     * Each favourite change is its own one-execution command, so changes for several channels made
     * while detached are all replayed in call order and then dropped.
     */
    inner class OnChannelFavoriteStatusChangedCommand(val channelId: Int, val favorite: Boolean) : ViewCommand<EpgView>("onChannelFavoriteStatusChanged", OneExecutionStateStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.onChannelFavoriteStatusChanged(channelId, favorite)
        }
    }

    /**
     * Queued until its first delivery and then removed, so restoring the last opened channel
     * happens once even if the view reattaches.
     */
    inner class ShowLastOpenedChannelAndEpgCommand(val theme: ChannelTheme, val channel: Channel, val epgs: List<EpgData>, val epg: EpgData, val showDetails: Boolean) : ViewCommand<EpgView>("showLastOpenedChannelAndEpg", OneExecutionStateStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.showLastOpenedChannelAndEpg(theme, channel, epgs, epg, showDetails)
        }
    }

    /**
     * Each action change reaches a view once.
     */
    inner class OnActionChangedCommand(val action: ChannelEpgAction) : ViewCommand<EpgView>("onActionChanged", OneExecutionStateStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.onActionChanged(action)
        }
    }

    /**
     * SkipStrategy neither keeps nor replays the command, so a message sent while no view is
     * attached is lost.
     */
    inner class ShowMessageCommand(val message: String) : ViewCommand<EpgView>("showMessage", SkipStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.showMessage(message)
        }
    }

    /**
     * Kept as the latest of its class, so a view attaching later runs the appearance animation
     * during replay.
     */
    inner class AnimateViewsAppearanceCommand : ViewCommand<EpgView>("animateViewsAppearance", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.animateViewsAppearance()
        }
    }

    /**
     * epg may be null and is passed on unchanged; only the latest channel and epg pair stays
     * queued.
     */
    inner class ShowChannelWithEpgDetailsDelayedCommand(val channel: Channel, val epg: EpgData?) : ViewCommand<EpgView>("showChannelWithEpgDetailsDelayed", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.showChannelWithEpgDetailsDelayed(channel, epg)
        }
    }

    /**
     * Because this command uses AddToEndSingleStrategy rather than one execution, the latest
     * playEpg stays queued and is applied again whenever a view attaches.
     */
    inner class PlayEpgCommand(val channel: Channel, val epg: Epg, val genre: EpgGenre?) : ViewCommand<EpgView>("playEpg", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.playEpg(channel, epg, genre)
        }
    }

    /**
     * Only the newest channelId is kept: after previews for channels 5 and then 7, only 7 is
     * replayed.
     */
    inner class PlayDemoPreviewCommand(val channelId: Int) : ViewCommand<EpgView>("playDemoPreview", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.playDemoPreview(channelId)
        }
    }

    /**
     * AddToEndSingleStrategy matches by command class, not by channel, so updating channel 3 and
     * then channel 4 leaves only channel 4's update in the queue.
     */
    inner class UpdateCurrentEpgForChannelCommand(val channel: Channel, val epg: EpgData) : ViewCommand<EpgView>("updateCurrentEpgForChannel", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.updateCurrentEpgForChannel(channel, epg)
        }
    }

    /**
     * Delivered to a view once and then dropped from the queue.
     */
    inner class ShowNoDataCommand : ViewCommand<EpgView>("showNoData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.showNoData()
        }
    }

    /**
     * The latest call replaces the earlier one, so switching from one channel's programmes to
     * another's replays only the second.
     */
    inner class ShowEpgsForChannelCommand(val channel: Channel, val epgs: List<EpgData>, val epgIndex: Int?) : ViewCommand<EpgView>("showEpgsForChannel", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.showEpgsForChannel(channel, epgs, epgIndex)
        }
    }

    /**
     * Only the latest channel list is replayed, so an empty list sent after a full one leaves the
     * empty one queued.
     */
    inner class ShowChannelsCommand(val channels: List<ChannelEpgDataPair>) : ViewCommand<EpgView>("showChannels", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.showChannels(channels)
        }
    }

    /**
     * Like messages, errors use SkipStrategy and are shown only to views attached at the moment of
     * the call.
     */
    inner class ShowErrorCommand(val errorMessage: String) : ViewCommand<EpgView>("showError", SkipStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.showError(errorMessage)
        }
    }

    /**
     * Only the latest list of themes is queued and restored when a view attaches.
     */
    inner class ShowFiltersCommand(val themes: List<ChannelTheme>) : ViewCommand<EpgView>("showFilters", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EpgView) {
            view.showFilters(themes)
        }
    }
}
