/*
 * Drives a paged collection screen. It loads a filter dictionary together with the first page of
 * items, rebuilds the content and sort filters from the dictionary, and sends items, empty states
 * and errors to the view. A filter choice reloads the first page, and scrolling asks for further
 * 20-item pages using the stored query and sort. The canLoadMore flag is shared with the helper
 * consumers in this package: each new load clears it, and only a page of exactly 20 items sets it
 * again.
 */
package com.tordaria.zabava.ui.mycollection.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor
import com.tordaria.zabava.interactors.mycollection.MyCollectionInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.mediaitem.list.FilterData
import com.tordaria.zabava.ui.mediaitem.list.FilterDataItem
import com.tordaria.zabava.ui.mediaitem.list.FilterItem
import com.tordaria.zabava.ui.mediaitem.list.FilterType
import com.tordaria.zabava.ui.mediaitem.list.MyCollectionFilterDataItem
import com.tordaria.zabava.ui.mediaitem.list.SortDataItem
import com.tordaria.zabava.ui.mediaitem.list.StringFilterDataItem
import com.tordaria.zabava.ui.mycollection.view.MyCollectionView
import com.tordaria.zabava.utils.ErrorMessageResolver
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import ru.rt.video.app.networkdata.data.MyCollectionDictionary
import ru.rt.video.app.networkdata.data.SortDir
import ru.rt.video.app.networkdata.data.SortItem
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import timber.log.Timber

@InjectViewState
class MyCollectionPresenter(
        val myCollectionInteractor: MyCollectionInteractor,
        private val billingInteractor: BillingInteractor,
        val rxSchedulersAbs: RxSchedulersAbs,
        private val resourceResolver: IResourceResolver,
        internal val errorMessageResolver: ErrorMessageResolver,
        private val favoritesInteractor: FavoritesInteractor
) : BaseMvpPresenter<MyCollectionView>() {

    val favoriteContentIds = ArrayList<Int>()
    /**
     * Filter value of the chosen collection entry; null means the whole collection and is sent as
     * an empty string.
     */
    var query: String? = null
    /**
     * Sort field and direction used by every request; both stay null, and are passed as null,
     * until a sort is chosen.
     */
    var currentSort: Pair<String?, SortDir?> = Pair(null, null)
    /**
     * Written here and by the helper consumers; a page of 20 items gives true, a page of 13 gives
     * false.
     */
    var canLoadMore = false

    /**
     * Both stay empty until loadData or applyFilter replaces them.
     */
    private var sortFilter = FilterItem(FilterData.empty())
    private var contentFilter = FilterItem(FilterData.empty())
    /**
     * Kept so that applyFilter can cancel a page request made under the old filter before that
     * page is appended to the new list.
     */
    private var loadMoreDisposable: Disposable? = null

    /**
     * Always the first entry of the content filter; choosing it leaves query null.
     */
    private val allCollectionItem =
        StringFilterDataItem(resourceResolver.getText(R.string.my_collection_all_collection))
    private val sortTitle by lazy { resourceResolver.getText(com.tordaria.zabava.R.string.sort_title) }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Observed on the main thread, so the id list is changed only there.
        favoritesInteractor.observeFavoriteState()
                .observeOn(rxSchedulersAbs.mainThreadScheduler)
                .subscribe {
                    if (it.isFavorite) {
                        favoriteContentIds.remove(it.contentId)
                    } else {
                        favoriteContentIds.add(it.contentId)
                    }
                }
                .disposeOnDestroy()

        // Each emission reloads the dictionary and the first page with the current query and sort.
        billingInteractor.getContentWasPurchased()
                .subscribe { loadData() }
                .disposeOnDestroy()

        loadData()
    }

    fun loadData() {
        val (sortBy, sortDir) = currentSort
        // Both the dictionary and the first page must succeed; an error from either goes to the
        // error handler and nothing is shown.
        Single.zip(myCollectionInteractor.getDictionary(), myCollectionInteractor.getMyCollection(query ?: "", order = sortBy, dir = sortDir).map { it.items }, BiFunction<MyCollectionDictionary, List<Any>, Pair<MyCollectionDictionary, List<Any>>>({ categories, items -> categories to items }))
                .map {
                    val dictionary = it.first
                    val items = it.second
                    // The content filter is rebuilt on every load, while the sort filter keeps its
                    // previous value when the dictionary has no sorts.
                    contentFilter = FilterItem(createContentFilterData(dictionary))
                    if (dictionary.sorts.isNotEmpty()) {
                        sortFilter = FilterItem(createSortFilterData(dictionary.sorts))
                    }
                    items
                }
                .applySchedulers(rxSchedulersAbs)
                .withProgress()
                .doOnSuccess { showFilters(getSelectedFilters()) }
                .doOnSubscribe { viewState.showLoadStarted() }
                .filter(this::isNotEmptyResult)
                .subscribe({
                    canLoadMore = it.size == 20
                    viewState.showLoadResult(it)
                }, {
                    Timber.d(it, errorMessageResolver.getErrorMessage(it))
                    viewState.showError()
                })
                .disposeOnDestroy()
    }

    /**
     * A sort choice changes the sort; any other choice changes the collection filter (the shared
     * all-collection entry clears it). The list reloads from the first page.
     */
    fun applyFilter(filterData: FilterData) {
        val item = filterData.selectedItem
        // SortDataItem entries carry sortBy and sortDir; any other entry is treated as a
        // collection entry.
        if (item is SortDataItem) {
            sortFilter = FilterItem(filterData)
            currentSort = Pair(item.sortItem.sortBy, item.sortItem.sortDir)
        } else {
            contentFilter = FilterItem(filterData)
            // Entries that are not MyCollectionFilterDataItem, such as the all-collection entry,
            // give null here.
            query = (item as? MyCollectionFilterDataItem)?.myCollectionDictionaryItem?.filter
        }
        viewState.onFilterApplied()
        loadMoreDisposable?.dispose()
        val (sortBy, sortDir) = currentSort
        // The started consumer clears canLoadMore, so a scroll during this reload requests
        // nothing.
        myCollectionInteractor.getMyCollection(query ?: "", order = sortBy, dir = sortDir)
                .map(ApplyFilterItemsMapper)
                .applySchedulers(rxSchedulersAbs)
                .doOnSubscribe { ApplyFilterLoadStartedConsumer(this).accept(Unit) }
                .filter(ApplyFilterNonEmptyResultFilter(this))
                .subscribe(ApplyFilterLoadResultConsumer(this), ApplyFilterShowErrorConsumer(this))
                .disposeOnDestroy()
    }

    /**
     * offset is the number of items shown; pages hold 20 items and the first page is 1.
     */
    fun loadMoreItems(offset: Int) {
        // This also blocks a second call while a page is still in flight.
        if (!canLoadMore) return
        // Cleared before the request; only a full page in LoadMoreItemsLoadedConsumer sets it
        // again, so an empty page or an error stops paging until the next reload.
        canLoadMore = false
        val (sortBy, sortDir) = currentSort
        // Pages are 1-based: offset 40 gives 40/20+1 = 3, and offset 45 also gives 3 through
        // integer division.
        loadMoreDisposable = myCollectionInteractor.getMyCollection(query ?: "", page = offset / 20 + 1, order = sortBy, dir = sortDir)
                .map(LoadMoreItemsMapper)
                .applySchedulers(rxSchedulersAbs)
                .doOnSubscribe { LoadMoreLoadStartedConsumer(this).accept(Unit) }
                .filter(LoadMoreNonEmptyPageFilter())
                .subscribe(LoadMoreItemsLoadedConsumer(this), LoadMoreItemsErrorMessageConsumer(this))
                .disposeOnDestroy()
    }

    /**
     * Shared filter for loadData and applyFilter; besides its result, it shows the empty view for
     * an empty list.
     */
    internal fun isNotEmptyResult(list: List<*>): Boolean {
        if (list.isEmpty()) {
            viewState.showEmptyView()
            return false
        }
        return true
    }

    /**
     * Builds one SortDataItem per sort item, in the given order, under the lazily read sort title.
     */
    private fun createSortFilterData(list: List<SortItem>): FilterData {
        val sorts = list.asSequence().map { SortDataItem(it) }.toList()
        return FilterData(FilterType.SORT, sortTitle, null, sorts)
    }

    /**
     * The all-collection entry comes first, then one entry per dictionary item, so three
     * dictionary items give four choices.
     */
    private fun createContentFilterData(dictionary: MyCollectionDictionary): FilterData {
        val list = mutableListOf<FilterDataItem>(allCollectionItem).apply {
            addAll(dictionary.items.asSequence().map { MyCollectionFilterDataItem(it) })
        }
        return FilterData(FilterType.NONE, resourceResolver.getText(R.string.my_collection),
                StringFilterDataItem(resourceResolver.getText(R.string.my_collection_all_collection)), list)
    }

    /**
     * The content filter comes first, then the sort filter; the filter button receives them in
     * this order.
     */
    private fun getSelectedFilters() = listOf(contentFilter, sortFilter)

    private fun showFilters(items: List<FilterItem>) {
        viewState.updateFilterButton(items)
    }
}
