/*
 * Stands between callers and TvChannelDemoView instances. Every interface call is wrapped in a
 * ViewCommand that holds its arguments, handed to the Moxy command queue and forwarded to each
 * attached view. The queue keeps or drops commands according to the strategy class each command
 * names, so a view attached later is brought up to date by replaying what remains. Each method
 * follows the same order: beforeApply, delivery, afterApply.
 */
package com.tordaria.zabava.ui.tvcard.demo.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.utils.Router

import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ChannelPreviewDuration
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre

// Commands are only marked as applied once they have been delivered to attached views.
class `TvChannelDemoView$$State` : MvpViewState<TvChannelDemoView>(), TvChannelDemoView {

    /**
     * beforeApply runs before the attached-view check, so the command enters the queue even with
     * no view present and is later replayed to the view that attaches.
     */
    override fun showData(channel: Channel, epg: Epg, epgGenre: EpgGenre?, channelPreviewDuration: ChannelPreviewDuration) {
        val command = ShowDataCommand(channel, epg, epgGenre, channelPreviewDuration)
        mViewCommands.beforeApply(command)

        // With mViews null or empty, both delivery and afterApply are skipped and only the queued
        // command remains.
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showData(channel, epg, epgGenre, channelPreviewDuration)
            }

            // afterApply lets the command's strategy update the queue after delivery;
            // AddToEndSingleStrategy leaves the command queued here, so a view that attaches again
            // receives it once more.
            mViewCommands.afterApply(command)
        }
    }

    /**
     * ShowNoDataCommand is a different class from ShowDataCommand, so queuing one never removes
     * the other; for example showData, showNoData, showData leaves showNoData followed by the
     * newest showData in the queue.
     */
    override fun showNoData() {
        val command = ShowNoDataCommand()
        mViewCommands.beforeApply(command)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showNoData()
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Repeated progress updates collapse: calling this with 10, 20 and 30 while no view is
     * attached leaves only the command for 30, so an attaching view gets updatePreviewProgress(30)
     * once.
     */
    override fun updatePreviewProgress(progress: Int) {
        val command = UpdatePreviewProgressCommand(progress)
        mViewCommands.beforeApply(command)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.updatePreviewProgress(progress)
            }

            mViewCommands.afterApply(command)
        }
    }

    override fun showTvPackageInfoText(text: String) {
        val command = ShowTvPackageInfoTextCommand(text)
        mViewCommands.beforeApply(command)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showTvPackageInfoText(text)
            }

            mViewCommands.afterApply(command)
        }
    }

    override fun showBuyButtonText(text: String) {
        val command = ShowBuyButtonTextCommand(text)
        mViewCommands.beforeApply(command)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showBuyButtonText(text)
            }

            mViewCommands.afterApply(command)
        }
    }

    override fun switchChannel(channel: Channel) {
        val command = SwitchChannelCommand(channel)
        mViewCommands.beforeApply(command)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.switchChannel(channel)
            }

            mViewCommands.afterApply(command)
        }
    }

    override fun stopPreviewAndShowBuyCard(channel: Channel) {
        val command = StopPreviewAndShowBuyCardCommand(channel)
        mViewCommands.beforeApply(command)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.stopPreviewAndShowBuyCard(channel)
            }

            mViewCommands.afterApply(command)
        }
    }

    override fun hidePlayerControls() {
        val command = HidePlayerControlsCommand()
        mViewCommands.beforeApply(command)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.hidePlayerControls()
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * This notification is queued like a state command, so it is replayed to a newly attached view
     * until another command of its class replaces it.
     */
    override fun onChannelPreviewDataLoadingStarted() {
        val command = OnChannelPreviewDataLoadingStartedCommand()
        mViewCommands.beforeApply(command)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.onChannelPreviewDataLoadingStarted()
            }

            mViewCommands.afterApply(command)
        }
    }

    override fun showPurchaseOptionButton() {
        val command = ShowPurchaseOptionButtonCommand()
        mViewCommands.beforeApply(command)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showPurchaseOptionButton()
            }

            mViewCommands.afterApply(command)
        }
    }

    override fun close() {
        val command = CloseCommand()
        mViewCommands.beforeApply(command)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.close()
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Only the channel from the latest call stays queued for replay.
     */
    override fun changeFromDemoToRegular(channel: Channel) {
        val command = ChangeFromDemoToRegularCommand(channel)
        mViewCommands.beforeApply(command)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.changeFromDemoToRegular(channel)
            }

            mViewCommands.afterApply(command)
        }
    }


    override fun focusBuyButton() {
        val command = FocusBuyButtonCommand()
        mViewCommands.beforeApply(command)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.focusBuyButton()
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * showProgress and hideProgress build commands that share the tag PROGRESS_TAG and use
     * AddToEndSingleTagStrategy, so their queue handling is decided by that strategy class rather
     * than by AddToEndSingleStrategy.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showProgress()
            }

            mViewCommands.afterApply(command)
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.hideProgress()
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * The lambda is passed along uninvoked, so the command holds the function itself rather than
     * any navigation result.
     */
    override fun navigate(function: (Router) -> Unit) {
        val command = NavigateCommand(function)
        mViewCommands.beforeApply(command)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.navigate(function)
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Each command keeps the exact arguments of its call so apply can repeat that call on a view
     * during replay; the first constructor argument is the tag, here the method name.
     */
    inner class ShowDataCommand(val channel: Channel, val epg: Epg, val epgGenre: EpgGenre?, val channelPreviewDuration: ChannelPreviewDuration) : ViewCommand<TvChannelDemoView>("showData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelDemoView) {
            view.showData(channel, epg, epgGenre, channelPreviewDuration)
        }
    }

    /**
     * AddToEndSingleStrategy, used by every command through FocusBuyButtonCommand, removes a
     * queued command of the same class before appending the new one, so the queue never holds two
     * of the same kind.
     */
    inner class ShowNoDataCommand : ViewCommand<TvChannelDemoView>("showNoData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelDemoView) {
            view.showNoData()
        }
    }

    inner class ShowBuyButtonTextCommand(val text: String) : ViewCommand<TvChannelDemoView>("showBuyButtonText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelDemoView) {
            view.showBuyButtonText(text)
        }
    }

    inner class ShowTvPackageInfoTextCommand(val text: String) : ViewCommand<TvChannelDemoView>("showTvPackageInfoText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelDemoView) {
            view.showTvPackageInfoText(text)
        }
    }

    inner class UpdatePreviewProgressCommand(val progress: Int) : ViewCommand<TvChannelDemoView>("updatePreviewProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelDemoView) {
            view.updatePreviewProgress(progress)
        }
    }

    /**
     * StopPreviewAndShowBuyCardCommand and SwitchChannelCommand each keep only their latest
     * channel: after calls for channel A and then channel B, a replay delivers only B for each.
     */
    inner class StopPreviewAndShowBuyCardCommand(val channel: Channel) : ViewCommand<TvChannelDemoView>("stopPreviewAndShowBuyCard", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelDemoView) {
            view.stopPreviewAndShowBuyCard(channel)
        }
    }

    inner class SwitchChannelCommand(val channel: Channel) : ViewCommand<TvChannelDemoView>("switchChannel", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelDemoView) {
            view.switchChannel(channel)
        }
    }

    inner class HidePlayerControlsCommand : ViewCommand<TvChannelDemoView>("hidePlayerControls", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelDemoView) {
            view.hidePlayerControls()
        }
    }

    inner class OnChannelPreviewDataLoadingStartedCommand : ViewCommand<TvChannelDemoView>("onChannelPreviewDataLoadingStarted", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelDemoView) {
            view.onChannelPreviewDataLoadingStarted()
        }
    }

    inner class ShowPurchaseOptionButtonCommand : ViewCommand<TvChannelDemoView>("showPurchaseOptionButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelDemoView) {
            view.showPurchaseOptionButton()
        }
    }

    inner class CloseCommand : ViewCommand<TvChannelDemoView>("close", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelDemoView) {
            view.close()
        }
    }

    inner class ChangeFromDemoToRegularCommand(val channel: Channel) : ViewCommand<TvChannelDemoView>("changeFromDemoToRegular", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelDemoView) {
            view.changeFromDemoToRegular(channel)
        }
    }

    inner class FocusBuyButtonCommand : ViewCommand<TvChannelDemoView>("focusBuyButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelDemoView) {
            view.focusBuyButton()
        }
    }

    /**
     * Shares PROGRESS_TAG with HideProgressCommand; every other command here is tagged with its
     * own method name.
     */
    inner class ShowProgressCommand : ViewCommand<TvChannelDemoView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: TvChannelDemoView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<TvChannelDemoView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: TvChannelDemoView) {
            view.hideProgress()
        }
    }

    /**
     * OneExecutionStateStrategy appends in beforeApply and removes the command in afterApply, so a
     * navigation that reaches attached views is never replayed, while one issued with no view
     * attached waits and runs once on the next attachment.
     */
    inner class NavigateCommand(val function: (Router) -> Unit) : ViewCommand<TvChannelDemoView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TvChannelDemoView) {
            view.navigate(function)
        }
    }
}
