/*
 * Drives the media position history list. load fetches the position-type dictionary together with
 * the first page and builds a history filter and a clear-history filter from it. applyFilter swaps
 * in a new history filter and reloads from page 0, while loadMoreItems fetches further pages only
 * while canLoadMore is true. The separate consumer classes read and write this presenter's public
 * state, so the results of every request pass through here. onCreate also relays deletions and
 * updates from the interactor's subjects to the view on the main thread.
 */
package com.tordaria.zabava.ui.mediapositions.presenter

import com.tordaria.zabava.interactors.mediapositions.LoadMediaPositionDictionaryFunction
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.mediaitem.list.FilterData
import com.tordaria.zabava.ui.mediaitem.list.FilterDataItem
import com.tordaria.zabava.ui.mediaitem.list.FilterItem
import com.tordaria.zabava.ui.mediaitem.list.FilterType
import com.tordaria.zabava.ui.mediaitem.list.MediaPositionFilterDataItem
import com.tordaria.zabava.ui.mediapositions.view.MediaPositionListView
import com.tordaria.zabava.utils.ErrorMessageResolver

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import ru.rt.video.app.networkdata.data.MediaPositionDictionaryItem
import ru.rt.video.app.networkdata.data.MediaPositionsResponse
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

import timber.log.Timber

class MediaPositionListPresenter(
        private val mediaPositionInteractor: MediaPositionInteractor,
        val schedulers: RxSchedulersAbs,
        private val resourceResolver: IResourceResolver,
        private val errorMessageResolver: ErrorMessageResolver)
    : BaseRxPresenter<MediaPositionListView>() {

    /**
     * This flag is rewritten after each page result and is true only when that page was full.
     * loadMoreItems reads it before fetching.
     */
    var canLoadMore: Boolean = false

    /**
     * These are built once from string resources. allItem is the default history selection and the
     * value ApplyFilterResultConsumer compares against.
     */
    val allItem = MediaPositionDictionaryItem(resourceResolver.getText(R.string.media_position_all_history), 0, null)
    val clearItem = MediaPositionDictionaryItem(resourceResolver.getText(R.string.clear_history_button), 0, null)

    /**
     * This filter stays empty until a load returns items, and then buildFilters and applyFilter
     * replace it.
     */
    var historyFilter = FilterItem(FilterData.empty())
    private var clearFilter = FilterItem(FilterData.empty())
    private var loadMoreDisposable: Disposable? = null

    fun getErrorMessageResolver(): ErrorMessageResolver = errorMessageResolver

    /**
     * For example, false yields [historyFilter] and true yields [historyFilter, clearFilter].
     */
    fun getFilters(isShowClearFilter: Boolean): List<FilterItem> {
        return if (!isShowClearFilter)
            listOf(historyFilter)
        else
            listOf(historyFilter, clearFilter)
    }

    fun loadPage(page: Int): Single<MediaPositionsResponse> {
        val currentFilterValue = historyFilter.filterData.selectedItem
        val mediaPositionDictionaryItem: MediaPositionDictionaryItem?
        mediaPositionDictionaryItem = if (currentFilterValue is MediaPositionFilterDataItem)
            currentFilterValue.mediaPositionDictionaryItem
        else
            null

        // Retrofit sends an enum query value as its toString(), so the type goes as its name.
        return mediaPositionInteractor.getMediaPositions(mediaPositionDictionaryItem?.type?.toString(), page, PAGE_SIZE)
    }

    fun load() {
        val mediaPositionsDictionaryWrapper = mediaPositionInteractor.dictionaryStoreHolder
                .getStore()
                .get(0)
                .map(LoadMediaPositionDictionaryFunction())

        // zip waits for both singles and fails as a whole if either one fails, so the list is
        // never shown without its dictionary.
        val single = Single.zip<List<MediaPositionDictionaryItem>,
                MediaPositionsResponse,
                Pair<List<MediaPositionDictionaryItem>, MediaPositionsResponse>>(
                mediaPositionsDictionaryWrapper,
                mediaPositionInteractor.getMediaPositions(limit = PAGE_SIZE),
                BiFunction { mediaPositionsDictionary, mediaPositionsResponse ->
                    Pair(mediaPositionsDictionary, mediaPositionsResponse)
                })

        val disposable = single
                .applySchedulers(schedulers)
                .doOnSubscribe {
                    viewState.hideProgress()
                    canLoadMore = false
                }
                .subscribe(Consumer<Pair<List<MediaPositionDictionaryItem>, MediaPositionsResponse>> { mediaPositionDictionariesAndResponse ->
                    val mediaPositionsDictionary = mediaPositionDictionariesAndResponse.first
                    val mediaPositionResponse = mediaPositionDictionariesAndResponse.second

                    Timber.d("Loaded reminders dictionary and list")
                    // When the response has no positions, no filters are built and historyFilter
                    // keeps its previous value.
                    val filters = if (mediaPositionResponse.items.isEmpty())
                        emptyList<FilterItem>()
                    else
                        buildFilters(mediaPositionsDictionary)

                    canLoadMore = mediaPositionResponse.items.size == PAGE_SIZE
                    viewState.showFilteredMediaPositions(filters, mediaPositionResponse.items)
                }, Consumer<Throwable> { error ->
                    Timber.d(error, "Error loading reminders dictionary and list")
                    viewState.showMessage(errorMessageResolver.getErrorMessage(error))
                })

        unsubscribeOnDestroy(disposable)
    }

    fun applyFilter(filterData: FilterData) {
        // Only the history filter is replaced here, and clearFilter stays as buildFilters left it.
        historyFilter = FilterItem(filterData)
        // This cancels any further-page request that is still running, so a page fetched under the
        // old filter cannot arrive after the new results.
        loadMoreDisposable?.dispose()
        // doOnSuccess runs ApplyFilterSuccessConsumer before ApplyFilterResultConsumer shows the
        // page, and errors go to ApplyFilterErrorConsumer.
        val disposable = loadPage(0)
                .applySchedulers(schedulers)
                .doOnSuccess(ApplyFilterSuccessConsumer(this))
                .subscribe(ApplyFilterResultConsumer(this), ApplyFilterErrorConsumer(this))
        unsubscribeOnDestroy(disposable)
    }

    /**
     * offset is the number of positions already shown.
     */
    fun loadMoreItems(offset: Int) {
        // The guard is false before the first load finishes and after a short page, so no request
        // goes past the last page.
        if (!canLoadMore) return
        // offset is forwarded unchanged as the page argument of loadPage.
        val disposable = loadPage(offset)
                .applySchedulers(schedulers)
                .subscribe(LoadMoreItemsSuccessConsumer(this), LoadMoreItemsErrorConsumer(this))
        // The subscription is kept so that applyFilter can cancel it.
        loadMoreDisposable = disposable
        unsubscribeOnDestroy(disposable)
    }

    override fun onCreate(view: MediaPositionListView) {
        super.onCreate(view)

        // Each deleteSubject emission is passed to view.showMediaPosition on the main thread.
        val disposable = mediaPositionInteractor.deleteSubject
                .observeOn(schedulers.mainThreadScheduler)
                .subscribe(Consumer {
                    view.showMediaPosition(it)
                })
        unsubscribeOnDestroy(disposable)

        // Update events go to view.updateMediaPosition, and errors from this subject are only
        // logged as warnings.
        val similarPlaybackDisposable = mediaPositionInteractor.updateSubject
                .observeOn(schedulers.mainThreadScheduler)
                .subscribe(Consumer<UpdatedMediaPositionData> { data ->
                    view.updateMediaPosition(data)
                }, Consumer<Throwable> { error ->
                    Timber.w(error)
                })
        unsubscribeOnDestroy(similarPlaybackDisposable)
    }

    /**
     * This rebuilds both filters from the dictionary and stores them in the presenter's fields as
     * a side effect.
     */
    private fun buildFilters(mediaPositionsDictionary: List<MediaPositionDictionaryItem>): List<FilterItem> {
        val allFilterDataItem = MediaPositionFilterDataItem(allItem)
        // The all item comes first, followed by one option per dictionary entry in order, so a
        // dictionary of 2 entries yields 3 options.
        val mediaPositionsFilterDataItems = listOf(allFilterDataItem)
                .plus(mediaPositionsDictionary.map(::MediaPositionFilterDataItem))

        historyFilter = FilterItem(FilterData(FilterType.NONE,
                resourceResolver.getText(R.string.media_position_history),
                allFilterDataItem,
                mediaPositionsFilterDataItems))

        // The clear filter has no options, and its selected item wraps clearItem.
        clearFilter = FilterItem(FilterData(FilterType.NONE,
                resourceResolver.getText(R.string.clear_history_button),
                MediaPositionFilterDataItem(clearItem),
                listOf<FilterDataItem>()))

        // Both filters are returned because the page just loaded used no type and the selection is
        // the all item.
        return getFilters(true)
    }

    companion object {
        /**
         * This is the page length requested from the server, and only a page of exactly this many
         * items sets canLoadMore.
         */
        const val PAGE_SIZE = 30
    }
}
