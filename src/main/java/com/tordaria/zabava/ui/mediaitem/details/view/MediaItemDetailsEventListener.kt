/*
 * Turns a click on an item of the details screen into a navigation or presenter call, and reports
 * whether the item's type was recognised. Actions are dispatched by numeric id, and only when the
 * data holder returns both getMediaItemFullInfo() and fullInfo. Cards, episodes, seasons and the
 * string item go through the presenter's view state or the fragment's router. Everything is read
 * from the fragment at click time, so the listener keeps no state of its own.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import androidx.leanback.widget.Action

import com.tordaria.zabava.ui.mediaitem.details.presenter.ActionClickOpenFullInfo
import com.tordaria.zabava.ui.mediaitem.details.presenter.ActionClickOpenVodPlayer
import com.tordaria.zabava.ui.mediaitem.details.presenter.ActionClickOpenPurchase
import com.tordaria.zabava.ui.mediaitem.details.presenter.ActionClickToggleFavorite
import com.tordaria.zabava.ui.mediaitem.details.presenter.BuyContentClick
import com.tordaria.zabava.ui.mediaitem.details.presenter.EpisodeClick
import com.tordaria.zabava.ui.mediaitem.details.presenter.MediaItemDetailClick
import com.tordaria.zabava.ui.mediaitem.details.widget.SeasonCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.MediaItemDetail
import com.tordaria.zabava.utils.Router

import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.Season

import timber.log.Timber

class MediaItemDetailsEventListener(private val fragment: MediaItemDetailsFragment) : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean {
        // Stays true for every recognised type even when nothing happens, such as missing data, id
        // 1234 or an id with no branch. Only unrecognised items give false.
        var result = true
        if (item is Action) {
            val presenter = fragment.presenter
            val actionId = item.id
            Timber.d("action id clicked: %s", actionId)
            if (actionId != 1234L) {
                val mediaItemFullInfo = presenter.mediaDataHolder.getMediaItemFullInfo()
                val clickedContentInfo = presenter.mediaDataHolder.fullInfo
                // If either info is null, no action id leads anywhere.
                if (mediaItemFullInfo != null && clickedContentInfo != null) {
                    if (actionId == 5L) {
                        val preparedMediaItemFullInfo = presenter.mediaDataHolder.getMediaItemFullInfo()
                        if (preparedMediaItemFullInfo != null) {
                            // Only the first purchase option is offered, and a null or empty list
                            // does nothing.
                            preparedMediaItemFullInfo.purchaseOptions?.firstOrNull()?.let {
                                presenter.viewState.navigate(BuyContentClick(it, presenter, preparedMediaItemFullInfo))
                            }
                        }
                    } else if (actionId == 4L) {
                        //the case when we have a movie without seasons and episodes
                        if (presenter.seasons.isEmpty()) {
                            // Id 4 with no seasons opens the full info screen instead of starting
                            // playback.
                            presenter.viewState.navigate(ActionClickOpenFullInfo(mediaItemFullInfo))
                        } else {
                            // With seasons, a positive episode order number picks a stored
                            // episode. For example, season order 2 and episode order 3 find the
                            // season numbered 2, then its episode numbered 3, and open the player
                            // on that episode's id.
                            if (presenter.mediaDataHolder.getEpisodeOrderNumber() > 0) {
                                val episodeId = presenter.seasons
                                        .firstOrNull { it.season.orderNumber == presenter.mediaDataHolder.seasonOrderNumber }
                                        ?.episodes?.firstOrNull { it.orderNumber == presenter.mediaDataHolder.getEpisodeOrderNumber() }?.id
                                if (episodeId != null) {
                                    presenter.viewState.navigate(ActionClickOpenVodPlayer(episodeId))
                                } else {
                                    // With no match, or with an order number of zero or less, the
                                    // presenter chooses what to play.
                                    presenter.playNextOrResumeEpisode()
                                }
                            } else {
                                presenter.playNextOrResumeEpisode()
                            }
                        }
                    } else if (actionId == 1L || actionId == 2L) {
                        // Ids 1 and 2 share one purchase path, built from fullInfo rather than
                        // from getMediaItemFullInfo().
                        presenter.viewState.navigate(ActionClickOpenPurchase(clickedContentInfo))
                    } else if (actionId == 3L) {
                        presenter.viewState.navigate(ActionClickToggleFavorite(presenter, clickedContentInfo))
                    }
                }
            }
        } else if (item is MediaItemDetail) {
            val presenter = fragment.presenter
            presenter.viewState.navigate(MediaItemDetailClick(presenter, item.filterItem, item))
        } else if (item is Episode) {
            val presenter = fragment.presenter
            // Episode clicks need loaded media item data, though only the episode itself is passed
            // on.
            presenter.mediaDataHolder.mediaItemData?.let {
                presenter.viewState.navigate(EpisodeClick(presenter, item))
            }
        } else if (item is Season) {
            val presenter = fragment.presenter
            presenter.mediaDataHolder.mediaItemData?.let {
                // Seasons and the string item open a screen only when the data has seasons;
                // otherwise the click is swallowed.
                if (it.hasSeasons()) {
                    fragment.router.openSeasons(it, item)
                }
            }
        } else if (item is SeasonCardPresenter.StringItem) {
            val presenter = fragment.presenter
            presenter.mediaDataHolder.mediaItemData?.let {
                if (it.hasSeasons()) {
                    fragment.router.openMediaItemDataDefault(it)
                }
            }
        } else {
            result = false
        }
        return result
    }
}
