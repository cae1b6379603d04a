/*
 * Implements MediaItemDetailsView as a Moxy view state. Each method wraps its arguments in an
 * inner ViewCommand, passes it to mViewCommands, then calls the same method on every attached
 * view. The command's strategy class decides what mViewCommands keeps, and MvpViewState replays
 * the kept commands through each command's apply when a view attaches later. Tags are either the
 * method name or the literals MODEL, ACTIONS and FAVORITE, which carry the same values as the tag
 * constants in MediaItemDetailsView. navigate comes from NavigableView and is queued like the
 * other methods.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.google.android.exoplayer2.ExoPlaybackException
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.interactors.mediaitem.MediaItemData
import com.tordaria.zabava.ui.mediaitem.details.presenter.ActionProxy
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.Season
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData

/**
 * mViews and mViewCommands come from MvpViewState; every override here reads both, and none keeps
 * state of its own.
 */
class MediaItemDetailsViewState : MvpViewState<MediaItemDetailsView>(), MediaItemDetailsView {
    override fun showError(errorId: Int, vararg arguments: Any?) {
        // ShowError1Command stores the vararg array itself, so its apply can spread the same array
        // back into the call.
        val command = ShowError1Command(errorId, arguments)
        // The command goes to beforeApply before any view is called, and to afterApply only
        // after all attached views got it. With no view attached, afterApply is never reached.
        // Every method below follows this order.
        mViewCommands.beforeApply(command)
        // Under SkipStrategy this error is never stored, so when no view is attached it is simply
        // lost.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            // The spread operator unpacks the array again, so each view sees the same argument
            // list as this call.
            it.showError(errorId, *arguments)
        }
        mViewCommands.afterApply(command)
    }

    override fun showProgressAction(actionIndex: Long) {
        // Carries the ACTIONS tag shared with addAction and clearActions, so the action-row
        // commands travel as one tagged group.
        val command = ShowProgressActionCommand(actionIndex)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showProgressAction(actionIndex)
        }
        mViewCommands.afterApply(command)
    }

    override fun showMediaItemFullInfo(model: MediaItemData) {
        // Carries the MODEL tag, the same one showEpisodeFullInfo uses, so both land in the
        // strategy's MODEL group.
        val command = ShowMediaItemFullInfoCommand(model)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showMediaItemFullInfo(model)
        }
        mViewCommands.afterApply(command)
    }

    override fun addAction(actionProxy: ActionProxy) {
        // AddToEndStrategy appends every AddActionCommand without removing earlier ones, so a late
        // view gets each action still in the queue, in call order.
        val command = AddActionCommand(actionProxy)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.addAction(actionProxy)
        }
        mViewCommands.afterApply(command)
    }

    override fun showError(errorMessage: String) {
        // The String overload also uses the showError tag and SkipStrategy, so it is never stored
        // and reaches only views attached right now.
        val command = ShowErrorCommand(errorMessage)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showError(errorMessage)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSeasons(seasons: List<Season>) {
        // AddToEndSingleStrategy drops the earlier showSeasons command before adding this one, so
        // only the latest list is replayed. Two quick calls with lists of 3 and then 5 seasons
        // leave only the 5-season command queued.
        val command = ShowSeasonsCommand(seasons)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showSeasons(seasons)
        }
        mViewCommands.afterApply(command)
    }

    override fun navigate(actionInitializer: Router.() -> Unit) {
        // OneExecutionStateStrategy keeps the navigation queued until views have run it. With no
        // view attached it stays queued and runs once on the next attach, after which afterApply
        // removes it.
        val command = NavigateCommand(actionInitializer)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.navigate(actionInitializer)
        }
        mViewCommands.afterApply(command)
    }

    override fun playTrailerInBackground(asset: Asset, trailerInfo: MediaItemFullInfo, mediaPosition: Int) {
        // The asset, trailer info and mediaPosition are captured now, so a view that attaches
        // later gets the position recorded at this call, not one reached afterwards. Only the
        // latest command of this type is kept.
        val command = PlayTrailerInBackgroundCommand(asset, trailerInfo, mediaPosition)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.playTrailerInBackground(asset, trailerInfo, mediaPosition)
        }
        mViewCommands.afterApply(command)
    }

    override fun updateTrailerInfo(trailerInfo: MediaItemFullInfo, seasonNumber: Int, episodeNumber: Int) {
        // Only the newest trailer info, with its season and episode numbers, stays queued for
        // replay.
        val command = UpdateTrailerInfoCommand(trailerInfo, seasonNumber, episodeNumber)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.updateTrailerInfo(trailerInfo, seasonNumber, episodeNumber)
        }
        mViewCommands.afterApply(command)
    }

    override fun showEpisodeFullInfo(fullInfo: MediaItemFullInfo, model: MediaItemData) {
        // Uses the same MODEL tag as showMediaItemFullInfo, though this command also carries the
        // full episode info.
        val command = ShowEpisodeFullInfoCommand(fullInfo, model)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showEpisodeFullInfo(fullInfo, model)
        }
        mViewCommands.afterApply(command)
    }

    override fun notifyMediaPositionChanged(event: UpdatedMediaPositionData) {
        // Only the most recent position event is kept, so a late view sees just the last update
        // rather than the whole sequence.
        val command = NotifyMediaPositionChangedCommand(event)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.notifyMediaPositionChanged(event)
        }
        mViewCommands.afterApply(command)
    }

    override fun processPlaybackError(error: ExoPlaybackException) {
        // The playback error is delivered once: it is kept until a view runs it, then removed, so
        // re-attaching the view does not raise it again.
        val command = ProcessPlaybackErrorCommand(error)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.processPlaybackError(error)
        }
        mViewCommands.afterApply(command)
    }

    override fun showEpisodes(episodes: List<Episode>) {
        // Only the latest episode list is kept, matching how showSeasons handles its list.
        val command = ShowEpisodesCommand(episodes)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showEpisodes(episodes)
        }
        mViewCommands.afterApply(command)
    }

    override fun clearActions() {
        // Each call creates a fresh ClearActionsCommand under the ACTIONS tag. What it removes
        // from the queue is up to AddToEndSingleTagStrategy, not this class.
        val command = ClearActionsCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.clearActions()
        }
        mViewCommands.afterApply(command)
    }

    override fun showRemoveFromFavoriteLabel() {
        // Paired with showAddToFavoriteLabel under the FAVORITE tag, so both label commands are
        // handed to the strategy as one group.
        val command = ShowRemoveFromFavoriteLabelCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showRemoveFromFavoriteLabel()
        }
        mViewCommands.afterApply(command)
    }

    override fun showAddToFavoriteLabel() {
        val command = ShowAddToFavoriteLabelCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showAddToFavoriteLabel()
        }
        mViewCommands.afterApply(command)
    }

    override fun showErrorView() {
        // Like processPlaybackError, the error view is shown once per queued command and is not
        // replayed after it has run.
        val command = ShowErrorViewCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showErrorView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The first ViewCommand argument, "showError", is the command tag, and ShowErrorCommand uses
     * the same tag. args holds the vararg array that apply spreads back into the view call.
     */
    inner class ShowError1Command internal constructor(val code: Int, val args: Array<out Any?>) : ViewCommand<MediaItemDetailsView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.showError(code, *args)
        }
    }

    /**
     * This tag literal must stay equal to MediaItemDetailsView.TAG_ACTIONS, since the interface
     * and this class name the group separately.
     */
    inner class ShowProgressActionCommand internal constructor(val actionIndex: Long) : ViewCommand<MediaItemDetailsView>("ACTIONS", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.showProgressAction(actionIndex)
        }
    }

    inner class ShowMediaItemFullInfoCommand internal constructor(val model: MediaItemData) : ViewCommand<MediaItemDetailsView>("MODEL", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.showMediaItemFullInfo(model)
        }
    }

    inner class AddActionCommand internal constructor(val actionProxy: ActionProxy) : ViewCommand<MediaItemDetailsView>("ACTIONS", AddToEndStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.addAction(actionProxy)
        }
    }

    inner class ShowErrorCommand internal constructor(val errorMessage: String) : ViewCommand<MediaItemDetailsView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.showError(errorMessage)
        }
    }

    inner class ShowSeasonsCommand internal constructor(val seasons: List<Season>) : ViewCommand<MediaItemDetailsView>("showSeasons", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.showSeasons(seasons)
        }
    }

    /**
     * Holds the Router-receiver lambda itself, and apply hands the same lambda to the view's
     * navigate.
     */
    inner class NavigateCommand internal constructor(val actionInitializer: Router.() -> Unit) : ViewCommand<MediaItemDetailsView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.navigate(actionInitializer)
        }
    }

    /**
     * The fields are fixed at construction, so later replays reuse these exact values.
     */
    inner class PlayTrailerInBackgroundCommand internal constructor(val asset: Asset, val trailerInfo: MediaItemFullInfo, val mediaPosition: Int) : ViewCommand<MediaItemDetailsView>("playTrailerInBackground", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.playTrailerInBackground(asset, trailerInfo, mediaPosition)
        }
    }

    inner class UpdateTrailerInfoCommand internal constructor(val trailerInfo: MediaItemFullInfo, val seasonNumber: Int, val episodeNumber: Int) : ViewCommand<MediaItemDetailsView>("updateTrailerInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.updateTrailerInfo(trailerInfo, seasonNumber, episodeNumber)
        }
    }

    inner class ShowEpisodeFullInfoCommand internal constructor(val fullInfo: MediaItemFullInfo, val model: MediaItemData) : ViewCommand<MediaItemDetailsView>("MODEL", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.showEpisodeFullInfo(fullInfo, model)
        }
    }

    inner class NotifyMediaPositionChangedCommand internal constructor(val event: UpdatedMediaPositionData) : ViewCommand<MediaItemDetailsView>("notifyMediaPositionChanged", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.notifyMediaPositionChanged(event)
        }
    }

    inner class ProcessPlaybackErrorCommand internal constructor(val error: ExoPlaybackException) : ViewCommand<MediaItemDetailsView>("processPlaybackError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.processPlaybackError(error)
        }
    }

    inner class ShowEpisodesCommand internal constructor(val episodes: List<Episode>) : ViewCommand<MediaItemDetailsView>("showEpisodes", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.showEpisodes(episodes)
        }
    }

    /**
     * No-argument commands like this one carry only their tag and strategy.
     */
    inner class ClearActionsCommand internal constructor() : ViewCommand<MediaItemDetailsView>("ACTIONS", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.clearActions()
        }
    }

    /**
     * FAVORITE is written out here because TAG_FAVORITE is private to MediaItemDetailsView, so the
     * two strings must stay equal.
     */
    inner class ShowRemoveFromFavoriteLabelCommand internal constructor() : ViewCommand<MediaItemDetailsView>("FAVORITE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.showRemoveFromFavoriteLabel()
        }
    }

    inner class ShowAddToFavoriteLabelCommand internal constructor() : ViewCommand<MediaItemDetailsView>("FAVORITE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.showAddToFavoriteLabel()
        }
    }

    /**
     * Uses its method name as tag, like the other commands that have no shared group.
     */
    inner class ShowErrorViewCommand internal constructor() : ViewCommand<MediaItemDetailsView>("showErrorView", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MediaItemDetailsView) {
            mvpView.showErrorView()
        }
    }
}
