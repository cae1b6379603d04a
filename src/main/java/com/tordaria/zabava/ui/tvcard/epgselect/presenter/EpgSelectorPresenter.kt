/*
 * Loads a channel's program guide and the genre dictionary together, joins each program with its
 * genre and hands the list to the view. It then starts a one-second ticker that follows which
 * program is on air. The view returns the rows with their adapter positions through setEpgs. The
 * ticker reads that list and asks the view to redraw the row that lost the live mark and the row
 * that gained it. channelId must be set before the first view attach, or nothing loads.
 */
package com.tordaria.zabava.ui.tvcard.epgselect.presenter

import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.tvcard.epgselect.view.EpgSelectorView
import com.tordaria.zabava.utils.ErrorMessageResolver
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import ru.rt.video.app.ext.util.unixSeconds
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgData
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.timesync.getEndDate
import ru.rt.video.app.utils.timesync.getStartDate
import timber.log.Timber

class EpgSelectorPresenter(
    private val tvInteractor: TvInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val errorMessageResolver: ErrorMessageResolver
) : BaseMvpPresenter<EpgSelectorView>() {
    companion object {
        /**
         * Keeps the order of epgs and pairs each one with the first genre whose id equals its
         * genre field, or null if none matches. For example, a program with genre 5, given genres
         * with ids 3 and 5, gets the one with id 5.
         */
        fun combineEpgsWithGenres(
            epgs: List<Epg>,
            genres: List<EpgGenre>
        ) = epgs.map { epg -> EpgData(epg, genres.firstOrNull { epg.genre == it.id }) }

        fun updateLiveEpgProgress(presenter: EpgSelectorPresenter) {
            val disposable = Observable.interval(1, TimeUnit.SECONDS)
                .applySchedulers(presenter.rxSchedulersAbs)
                .subscribe(
                    {
                        val currentEpg = findCurrentEpgIndex(presenter)
                        // When the live program moves, say from list index 2 to 3, row 2 is
                        // redrawn first so its live markers clear, and row 3 is redrawn below.
                        if (presenter.selectedIndex != currentEpg && presenter.selectedIndex != -1) {
                            presenter.viewState.updateItemByPosition(presenter.epgsWithIndex[presenter.selectedIndex].index)
                        }
                        presenter.selectedIndex = currentEpg
                        // No program is on air right now
                        if (presenter.selectedIndex != -1) {
                            presenter.viewState.updateItemByPosition(presenter.epgsWithIndex[presenter.selectedIndex].index)
                        }
                    },
                    { Timber.d(it) }
                )
            with(presenter) { disposable.disposeOnDestroy() }
        }

        fun findCurrentEpgIndex(presenter: EpgSelectorPresenter): Int {
            // Keeps the selected index while its program is still on air. Otherwise it returns the
            // first program flagged current, or the old index if none is. So with flags false,
            // false, true and no selection, it returns 2.
            return if (presenter.selectedIndex == -1
                || !presenter.epgsWithIndex[presenter.selectedIndex].epg.isCurrentEpg) {
                presenter.epgsWithIndex.withIndex().find { (_, value) -> value.epg.isCurrentEpg }?.index
                    ?: presenter.selectedIndex
            } else presenter.selectedIndex
        }
    }

    var channelId = -1
    /**
     * Index into epgsWithIndex, not an adapter position; -1 means no live program has been found
     * yet.
     */
    private var selectedIndex = -1
    /**
     * Empty until setEpgs is called, so the ticker finds nothing to redraw before then.
     */
    private var epgsWithIndex = emptyList<EpgWithIndex>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (channelId != -1) {
            val disposable = Single.zip(
                    tvInteractor.loadEpgBlock(
                        channelId,
                        (getStartDate().apply { time += TimeUnit.MINUTES.toMillis(1) }).unixSeconds,
                        (getEndDate(2).apply { time -= TimeUnit.MINUTES.toMillis(1) }).unixSeconds
                    ),
                    tvInteractor.getTvDictionary().map { it.epgGenres },
                    BiFunction { epgList: List<Epg>, genres: List<EpgGenre> ->
                        combineEpgsWithGenres(epgList, genres)
                    }
                ).applySchedulers(rxSchedulersAbs)
            .subscribe(
                {
                    viewState.showEpgs(it)
                    updateLiveEpgProgress(this)
                },
                {
                    viewState.showErrorAndCloseFragment(errorMessageResolver.getErrorMessage(it))
                }
            )
            disposable.disposeOnDestroy()
        } else {
            Timber.d("channel id = -1")
        }
    }

    fun setEpgs(epgs: List<Pair<EpgData, Int>>) {
        // Each pair's second value is the row's adapter position and becomes EpgWithIndex.index.
        epgsWithIndex = epgs.map { pair -> EpgWithIndex(pair.second, pair.first) }
    }

    /**
     * Equality uses both the position and the data, and hashCode combines the same two fields, so
     * the two stay consistent.
     */
    internal class EpgWithIndex(val index: Int, private val epgData: EpgData) {
        val epg = epgData.epg

        override fun equals(other: Any?) = this === other || (other is EpgWithIndex &&
                index == other.index &&
                epgData == other.epgData)

        override fun hashCode() = index * 31 + epgData.hashCode()

        override fun toString() = "EpgWithIndex(index=$index, epgData=$epgData)"
    }
}
