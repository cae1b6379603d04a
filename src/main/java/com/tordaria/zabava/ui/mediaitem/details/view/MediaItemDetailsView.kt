/*
 * Declares what a presenter can ask of the media item details screen, with a Moxy state strategy
 * on each method that decides what MediaItemDetailsViewState keeps for views that attach later.
 * Methods for the item model, the action row and the favorite label are grouped by tag, and all of
 * them except addAction use AddToEndSingleTagStrategy. Episode, season, trailer and position
 * updates keep only their latest call. The two showError overloads are not kept at all, and
 * showErrorView and processPlaybackError run once.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.google.android.exoplayer2.ExoPlaybackException
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.interactors.mediaitem.MediaItemData
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import com.tordaria.zabava.ui.mediaitem.details.presenter.ActionProxy
import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.Season
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData

interface MediaItemDetailsView : NavigableView {
    companion object {
        /**
         * These tag values are repeated as string literals in MediaItemDetailsViewState, so
         * renaming one here needs the same change there.
         */
        const val TAG_ACTIONS = "ACTIONS"
        const val TAG_MODEL = "MODEL"
        private const val TAG_FAVORITE = "FAVORITE"
    }

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = TAG_MODEL)
    fun showEpisodeFullInfo(fullInfo: MediaItemFullInfo, model: MediaItemData)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = TAG_MODEL)
    fun showMediaItemFullInfo(model: MediaItemData)

    /**
     * Unlike the other ACTIONS methods, addAction uses AddToEndStrategy, so each call is queued
     * instead of replacing an earlier one.
     */
    @StateStrategyType(AddToEndStrategy::class, tag = TAG_ACTIONS)
    fun addAction(actionProxy: ActionProxy)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = TAG_ACTIONS)
    fun showProgressAction(actionIndex: Long)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = TAG_FAVORITE)
    fun showAddToFavoriteLabel()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = TAG_FAVORITE)
    fun showRemoveFromFavoriteLabel()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = TAG_ACTIONS)
    fun clearActions()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEpisodes(episodes: List<Episode>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSeasons(seasons: List<Season>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateTrailerInfo(trailerInfo: MediaItemFullInfo,
                          seasonNumber: Int, episodeNumber: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun playTrailerInBackground(asset: Asset, trailerInfo: MediaItemFullInfo,
                                mediaPosition: Int)

    @StateStrategyType(SkipStrategy::class)
    fun showError(errorMessage: String)

    @StateStrategyType(SkipStrategy::class)
    fun showError(errorId: Int, vararg arguments: Any?)

    /**
     * OneExecutionStateStrategy keeps this command until a view has run it once, then removes it.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorView()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun notifyMediaPositionChanged(event: UpdatedMediaPositionData)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun processPlaybackError(error: ExoPlaybackException)
}
