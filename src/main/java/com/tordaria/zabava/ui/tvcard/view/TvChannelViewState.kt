/*
 * Implements TvChannelView as a Moxy view state that sits between a presenter and its attached
 * views. Each method wraps its arguments in a command and lets that command's strategy update the
 * queue in mViewCommands. It then forwards the call to every attached view and lets the strategy
 * act again after delivery. The order beforeApply, deliver, afterApply matters: the queue holds
 * the command before any view sees it, and afterApply is the step that drops one-shot commands
 * once they have been delivered. Commands left in the queue are re-applied to views that attach
 * later, which keeps the screen's state when its view is recreated.
 */
package com.tordaria.zabava.ui.tvcard.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.google.android.exoplayer2.ExoPlaybackException
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.ui.common.glue.TvBitrate
import com.tordaria.zabava.ui.tvcard.view.TvChannelView.Companion.FAVORITE_ICON_TAG
import com.tordaria.zabava.ui.tvcard.view.TvChannelView.Companion.PROGRESS_INDICATOR_TAG
import com.tordaria.zabava.ui.tvcard.view.TvChannelView.Companion.REMAINDER_ICON_TAG
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.networkdata.data.MediaPosition

/**
 * Every interface method follows the same three steps, so the strategy named on each command class
 * decides whether a call survives a missing or recreated view.
 */
class `TvChannelView$$State` : MvpViewState<TvChannelView>(), TvChannelView {

    override fun setBitrate(bitrate: TvBitrate) {
        val command = SetBitrateCommand(bitrate)
        // Records the command first, so it is kept even when no view is attached; under
        // AddToEndSingleStrategy any earlier SetBitrateCommand is removed and this one is
        // appended.
        mViewCommands.beforeApply(command)

        // With no attached view the method returns before afterApply, so a queued command waits
        // for the next attach instead of being cleared.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        // Delivers the call to each attached view, since one state can hold more than one view.
        mViews.forEach { view ->
            view.setBitrate(bitrate)
        }

        // Runs only after delivery, so a strategy that clears a command once it has been shown
        // does so only after every view has received it.
        mViewCommands.afterApply(command)
    }

    /**
     * ShowErrorCommand uses SkipStrategy, which leaves the queue untouched, so an error raised
     * while no view is attached is dropped rather than shown on the next attach.
     */
    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.showError(message)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Navigation is one-shot: if no view is attached, the command stays queued because afterApply
     * is skipped, so it runs once on the next attach and is then removed.
     */
    override fun navigate(function: (Router) -> Unit) {
        val command = NavigateCommand(function)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.navigate(function)
        }

        mViewCommands.afterApply(command)
    }

    override fun updateMetaData(channel: Channel, epg: Epg?, genre: EpgGenre?) {
        val command = UpdateMetaDataCommand(channel, epg, genre)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.updateMetaData(channel, epg, genre)
        }

        mViewCommands.afterApply(command)
    }

    override fun showEpgNotification(epg: Epg) {
        val command = ShowEpgNotificationCommand(epg)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.showEpgNotification(epg)
        }

        mViewCommands.afterApply(command)
    }

    override fun showChannelNotification(position: MediaPosition) {
        val command = ShowChannelNotificationCommand(position)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.showChannelNotification(position)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessMessage(messageResId: Int) {
        val command = ShowSuccessMessageCommand(messageResId)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.showSuccessMessage(messageResId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showPlayerError(playerError: ExoPlaybackException) {
        val command = ShowPlayerErrorCommand(playerError)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.showPlayerError(playerError)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The favorite show and hide commands are both built with FAVORITE_ICON_TAG and
     * AddToEndSingleTagStrategy, so that strategy treats the pair under one tag, whereas
     * AddToEndSingleStrategy keys on the command class.
     */
    override fun showFavoriteIcon(channelNumber: Int) {
        val command = ShowFavoriteIconCommand(channelNumber)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.showFavoriteIcon(channelNumber)
        }

        mViewCommands.afterApply(command)
    }

    override fun hideFavoriteIcon(channelNumber: Int) {
        val command = HideFavoriteIconCommand(channelNumber)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.hideFavoriteIcon(channelNumber)
        }

        mViewCommands.afterApply(command)
    }

    override fun showReminderIcon(channelNumber: Int) {
        val command = ShowReminderIconCommand(channelNumber)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.showReminderIcon(channelNumber)
        }

        mViewCommands.afterApply(command)
    }

    override fun hideReminderIcon(channelNumber: Int) {
        val command = HideReminderIconCommand(channelNumber)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.hideReminderIcon(channelNumber)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The progress show and hide commands share PROGRESS_INDICATOR_TAG in the same way as the
     * favorite and reminder icon pairs.
     */
    override fun showProgressIndicator() {
        val command = ShowProgressIndicatorCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.showProgressIndicator()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideProgressIndicator() {
        val command = HideProgressIndicatorCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.hideProgressIndicator()
        }

        mViewCommands.afterApply(command)
    }

    override fun showPlayerControlsWithAnimation() {
        val command = ShowPlayerControlsWithAnimationCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.showPlayerControlsWithAnimation()
        }

        mViewCommands.afterApply(command)
    }

    override fun showPlayerControls() {
        val command = ShowPlayerControlsCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.showPlayerControls()
        }

        mViewCommands.afterApply(command)
    }

    override fun continuePlayingLive() {
        val command = ContinuePlayingLiveCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.continuePlayingLive()
        }

        mViewCommands.afterApply(command)
    }

    override fun stopRewindOrForward() {
        val command = StopRewindOrForwardCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.stopRewindOrForward()
        }

        mViewCommands.afterApply(command)
    }

    override fun showPurchaseError() {
        val command = ShowPurchaseErrorCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.showPurchaseError()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Add and remove keep-screen-on both use the literal tag KEEP_SCREEN_ON_TAG, so they are
     * grouped under one tag like the icon pairs.
     */
    override fun addKeepScreenOnOption() {
        val command = AddKeepScreenOnOptionCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.addKeepScreenOnOption()
        }

        mViewCommands.afterApply(command)
    }

    override fun removeKeepScreenOnOption() {
        val command = RemoveKeepScreenOnOptionCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view ->
            view.removeKeepScreenOnOption()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Holds the navigation lambda until delivery; as a one-execution command it is removed after
     * one delivery, so recreating the view does not navigate again.
     */
    inner class NavigateCommand(
        val function: (Router) -> Unit
    ) : ViewCommand<TvChannelView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.navigate(function)
        }
    }

    /**
     * Only the newest command of this class is kept, so after setBitrate(a) and then
     * setBitrate(b), a newly attached view receives only b.
     */
    inner class SetBitrateCommand(
        val bitrate: TvBitrate
    ) : ViewCommand<TvChannelView>("setBitrate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.setBitrate(bitrate)
        }
    }

    /**
     * Player errors are one-shot: a queued error is replayed at most once to the next view that
     * attaches, then removed.
     */
    inner class ShowPlayerErrorCommand(val playerError: ExoPlaybackException)
        : ViewCommand<TvChannelView>("showPlayerError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.showPlayerError(playerError)
        }
    }

    /**
     * One-shot, so a rewind or fast-forward stop is never re-sent to a recreated view after it has
     * been delivered.
     */
    inner class StopRewindOrForwardCommand
        : ViewCommand<TvChannelView>("stopRewindOrForward", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.stopRewindOrForward()
        }
    }

    /**
     * Shares the KEEP_SCREEN_ON_TAG string with AddKeepScreenOnOptionCommand; the literal is not
     * one of the TvChannelView constants, so both places must change together to keep the pair on
     * one tag.
     */
    inner class RemoveKeepScreenOnOptionCommand
        : ViewCommand<TvChannelView>(
            "KEEP_SCREEN_ON_TAG",
            AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.removeKeepScreenOnOption()
        }
    }

    inner class AddKeepScreenOnOptionCommand
        : ViewCommand<TvChannelView>(
        "KEEP_SCREEN_ON_TAG",
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(view: TvChannelView) {
            view.addKeepScreenOnOption()
        }
    }

    /**
     * One-shot like the player error, so the purchase error appears once per call, or once on the
     * next attach if no view was present.
     */
    inner class ShowPurchaseErrorCommand
        : ViewCommand<TvChannelView>("showPurchaseError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.showPurchaseError()
        }
    }

    /**
     * Stays queued until another ContinuePlayingLiveCommand replaces it, so every newly attached
     * view is told to continue live playback again.
     */
    inner class ContinuePlayingLiveCommand
        : ViewCommand<TvChannelView>("continuePlayingLive", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.continuePlayingLive()
        }
    }

    /**
     * ShowPlayerControls and ShowPlayerControlsWithAnimation are separate classes, so neither
     * replaces the other; both can sit in the queue and are replayed in the order each was last
     * issued.
     */
    inner class ShowPlayerControlsCommand
        : ViewCommand<TvChannelView>("showPlayerControls", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.showPlayerControls()
        }
    }

    inner class ShowPlayerControlsWithAnimationCommand
        : ViewCommand<TvChannelView>("showPlayerControlsWithAnimation", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.showPlayerControlsWithAnimation()
        }
    }

    /**
     * The reminder show and hide commands share REMAINDER_ICON_TAG and the tag strategy, mirroring
     * the favorite icon pair.
     */
    inner class HideReminderIconCommand(val channelNumber: Int)
        : ViewCommand<TvChannelView>(REMAINDER_ICON_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.hideReminderIcon(channelNumber)
        }
    }

    inner class ShowReminderIconCommand(val channelNumber: Int)
        : ViewCommand<TvChannelView>(REMAINDER_ICON_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.showReminderIcon(channelNumber)
        }
    }

    inner class HideFavoriteIconCommand(val channelNumber: Int)
        : ViewCommand<TvChannelView>(FAVORITE_ICON_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.hideFavoriteIcon(channelNumber)
        }
    }

    inner class ShowFavoriteIconCommand(val channelNumber: Int)
        : ViewCommand<TvChannelView>(FAVORITE_ICON_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.showFavoriteIcon(channelNumber)
        }
    }

    /**
     * One-shot, so a channel notification such as a channel-number overlay is not shown again when
     * the view is recreated.
     */
    inner class ShowChannelNotificationCommand(
        val position: MediaPosition
    ) : ViewCommand<TvChannelView>(
        "showChannelNotification",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: TvChannelView) {
            view.showChannelNotification(position)
        }
    }

    /**
     * The EPG notification is one-shot for the same reason as the channel notification.
     */
    inner class ShowEpgNotificationCommand(
        val epg: Epg
    ) : ViewCommand<TvChannelView>("showEpgNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.showEpgNotification(epg)
        }
    }

    /**
     * SkipStrategy: the message reaches only views attached at call time and is never queued or
     * replayed.
     */
    inner class ShowSuccessMessageCommand(val messageResId: Int)
        : ViewCommand<TvChannelView>("showSuccessMessage", SkipStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.showSuccessMessage(messageResId)
        }
    }

    inner class ShowErrorCommand(val message: String)
        : ViewCommand<TvChannelView>("showError", SkipStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.showError(message)
        }
    }

    /**
     * Only the newest metadata is kept; epg and genre are nullable and passed through unchanged,
     * so views must handle a channel with no current programme or genre.
     */
    inner class UpdateMetaDataCommand(
        val channel: Channel,
        val epg: Epg?,
        val genre: EpgGenre?
    ) : ViewCommand<TvChannelView>("updateMetaData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.updateMetaData(channel, epg, genre)
        }
    }

    inner class HideProgressIndicatorCommand
        : ViewCommand<TvChannelView>(PROGRESS_INDICATOR_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.hideProgressIndicator()
        }
    }

    /**
     * Paired with HideProgressIndicatorCommand under PROGRESS_INDICATOR_TAG, so the indicator's
     * queued state is governed by one tag rather than by two independent classes.
     */
    inner class ShowProgressIndicatorCommand
        : ViewCommand<TvChannelView>(PROGRESS_INDICATOR_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: TvChannelView) {
            view.showProgressIndicator()
        }
    }
}
