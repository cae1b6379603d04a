/*
 * Drives a media item list screen. It loads the VOD dictionaries for a category, builds genre,
 * country, year and sort filters from them, and then shows a first page of items, a collection or
 * the category's media view. handleExtras must run first, because it sets categoryId and fills the
 * four FilterItem fields that the selection getters read. applyFilter changes one filter's
 * selection in place and reloads from offset 0, while loadMoreItems appends further pages of 30.
 * canLoadMore and loadMoreDisposable are shared with the load-more consumer and control paging.
 */
package com.tordaria.zabava.ui.mediaitem.list.presenter

import android.os.Bundle
import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.R
import com.tordaria.zabava.interactors.dictionaries.VodDictionariesInteractor
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.mediaitem.list.FilterData
import com.tordaria.zabava.ui.mediaitem.list.FilterDataItem
import com.tordaria.zabava.ui.mediaitem.list.FilterItem
import com.tordaria.zabava.ui.mediaitem.list.FilterType
import com.tordaria.zabava.ui.mediaitem.list.GenreFilterDataItem
import com.tordaria.zabava.ui.mediaitem.list.SortDataItem
import com.tordaria.zabava.ui.mediaitem.list.StringFilterDataItem
import com.tordaria.zabava.ui.mediaitem.list.YearFilterDataItem
import com.tordaria.zabava.ui.mediaitem.list.view.MediaItemListView
import com.tordaria.zabava.utils.ErrorMessageResolver
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Locale
import ru.rt.video.app.networkdata.data.Genre
import ru.rt.video.app.networkdata.data.MediaItemList
import ru.rt.video.app.networkdata.data.SortDir
import ru.rt.video.app.networkdata.data.VodDictionary
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import timber.log.Timber

@InjectViewState
class MediaItemListPresenter(
    private val resourceResolver: IResourceResolver,
    private val mediaItemInteractor: MediaItemInteractor,
    private val vodDictionariesInteractor: VodDictionariesInteractor,
    val rxSchedulers: RxSchedulersAbs,
    val errorMessageResolver: ErrorMessageResolver
) : BaseRxPresenter<MediaItemListView>() {

    /**
     * Set true only when the last loaded item page held exactly 30 items; loadMoreItems does
     * nothing while it is false, and collection loads never set it true.
     */
    var canLoadMore: Boolean = false
    /**
     * Taken from the EXTRA_FROM_TARGET extra; when no genre, country or year is selected, it makes
     * applyFilter skip the reload.
     */
    private var fromTarget: Boolean = false

    private val allGenres: String by lazy { resourceResolver.getText(R.string.media_filters_all_genres) }
    private val allCountries: String by lazy { resourceResolver.getText(R.string.media_filters_all_countries) }
    private val allYears: String by lazy { resourceResolver.getText(R.string.media_filters_all_years) }
    private val filterGenreTitle: String by lazy { resourceResolver.getText(R.string.media_filters_title_genre) }
    private val filterTitleCountry: String by lazy { resourceResolver.getText(R.string.media_filters_title_country) }
    private val filterTitleYear: String by lazy { resourceResolver.getText(R.string.media_filters_title_year) }
    private val sortTitle: String by lazy { resourceResolver.getText(R.string.sort_title) }

    /**
     * Id -1 marks the all-genres entry, and getSelectedGenreId turns it into null so no genre
     * filter is sent. Its defaultCategoryId of -1 sorts it ahead of entries with a larger value.
     */
    private val allGenre = Genre(-1, allGenres, -1)

    private var genreFilterItem = FilterItem(FilterData.empty())
    private var countryFilterItem = FilterItem(FilterData.empty())
    private var yearFilterItem = FilterItem(FilterData.empty())
    private var sortFilterItem = FilterItem(FilterData.empty())

    /**
     * Category used for dictionaries and item requests; it is replaced by the EXTRA_CATEGORY_ID
     * extra, which defaults to 1.
     */
    private var categoryId = 1
    /**
     * Handle of the latest load-more request, kept to block overlapping pages and to cancel one
     * when filters change.
     */
    private var loadMoreDisposable: Disposable? = null

    @JvmName("allCountriesText")
    private fun getAllCountries(): String {
        return allCountries
    }

    /**
     * Adds the all-genres entry to the dictionary genres and sorts them by defaultCategoryId.
     * Selection matches by genre id: a null item never equals an id, so nothing is selected, while
     * an item with id -1 selects the all-genres entry.
     */
    private fun createGenreFilterData(dictionary: VodDictionary, item: GenreFilterDataItem?): FilterData {
        val allGenreDataItem: GenreFilterDataItem = GenreFilterDataItem(allGenre)
        val list = dictionary.vodGenres.map(::GenreFilterDataItem).toMutableList()
        list += allGenreDataItem
        list.sortBy { it.genre.defaultCategoryId }
        val selectedItem = list.lastOrNull { it.genre.id == item?.genre?.id }
        return FilterData(FilterType.GENRE, filterGenreTitle, selectedItem, list)
    }

    /**
     * Selection matches by sort name; with no match or a null item, the sort filter has no
     * selection and no sort is sent.
     */
    private fun createSortFilterData(dictionary: VodDictionary, item: SortDataItem?): FilterData {
        val list = dictionary.sorts.map(::SortDataItem)
        val selectedItem = list.lastOrNull { it.sortItem.name == item?.sortItem?.name }
        return FilterData(FilterType.SORT, sortTitle, selectedItem, list)
    }

    /**
     * Countries are sorted by text with the all-countries placeholder put first; if no text
     * matches, the placeholder is selected.
     */
    private fun createCountryFilterData(dictionary: VodDictionary, item: StringFilterDataItem?): FilterData {
        val placeholderDataItem = StringFilterDataItem(getAllCountries())
        val list = dictionary.countries.map(::StringFilterDataItem).sortedBy { it.text }
        val selectedItem = list.lastOrNull { it.text == item?.text } ?: placeholderDataItem
        val dataItemsList = listOf(placeholderDataItem) + list
        return FilterData(FilterType.COUNTRY, filterTitleCountry, selectedItem, dataItemsList)
    }

    private fun createYearFilterData(dictionary: VodDictionary, item: YearFilterDataItem?): FilterData {
        // Year strings that can't be parsed become 0 and are then dropped.
        val years = dictionary.years.map { it.toIntOrNull() ?: 0 }.filter { it != 0 }
        // Group years by decade, newest decade first
        val yearRanges = years.groupBy { 10 * (it / 10) }.toSortedMap(reverseOrder())
        // Each decade becomes a range capped at the current year. With 1987 and 2021 in the data
        // and a current year of 2024, the items are 2020–2024 and then 1980–1989.
        val list = yearRanges.map { YearFilterDataItem(it.key, minOf(it.key + 9, currentYear)) }
        val placeholderDataItem: FilterDataItem = StringFilterDataItem(allYears)
        // Matches on the range start. The placeholder is a StringFilterDataItem, so selecting it
        // gives a null year range in getSelectedYearRange.
        val selectedItem = list.lastOrNull { it.from == item?.from } ?: placeholderDataItem
        val dataItemsList: List<FilterDataItem> = listOf(placeholderDataItem) + list
        return FilterData(FilterType.YEAR, filterTitleYear, selectedItem, dataItemsList)
    }

    /**
     * Rebuilds the collection response as a MediaItemList with its total and items, so both load
     * paths feed the same success handler.
     */
    private fun loadCollection(collectionId: Int): Single<MediaItemList> {
        Timber.d("load collection $collectionId called")
        return mediaItemInteractor
            .getCollection(collectionId)
            .map { MediaItemList(it.totalItems, it.items) }
    }

    /**
     * Returns the current filter objects in display order (genre, country, year, sort); these are
     * the same instances that applyFilter mutates.
     */
    private fun getFilterItems(): MutableList<FilterItem> {
        return mutableListOf(genreFilterItem, countryFilterItem, yearFilterItem, sortFilterItem)
    }

    private fun indexOfSelected(list: MutableList<FilterItem>): Int {
        return list.indexOfFirst { it.filterData.selectedItem != null }
    }

    /**
     * Rebuilds all four filters from the dictionary. The preselected item has one concrete type,
     * so only the filter of that type receives it; the as? casts give null for the other three.
     */
    private fun updateFilters(dictionary: VodDictionary, item: FilterDataItem) {
        genreFilterItem = FilterItem(createGenreFilterData(dictionary, item as? GenreFilterDataItem))
        countryFilterItem = FilterItem(createCountryFilterData(dictionary, item as? StringFilterDataItem))
        yearFilterItem = FilterItem(createYearFilterData(dictionary, item as? YearFilterDataItem))
        sortFilterItem = FilterItem(createSortFilterData(dictionary, item as? SortDataItem))
    }

    private fun getSelectedGenreId(): String? {
        val selectedItem = genreFilterItem.filterData.selectedItem as? GenreFilterDataItem
        val selectedGenre = selectedItem?.genre ?: return null
        // Null when nothing is selected or when the all-genres entry (id -1) is selected.
        return if (selectedGenre.id != -1) selectedGenre.id.toString() else null
    }

    private fun getSelectedCountry(): String? {
        val selectedItem = countryFilterItem.filterData.selectedItem as? StringFilterDataItem
        // Null for the placeholder text, and also when no StringFilterDataItem is selected, since
        // null differs from the placeholder text.
        return if (selectedItem?.text != getAllCountries()) selectedItem?.text else null
    }

    private fun getSelectedYearRange(): Pair<Int?, Int?> {
        val selectedItem = yearFilterItem.filterData.selectedItem as? YearFilterDataItem
        return Pair(selectedItem?.from, selectedItem?.to)
    }

    private fun getSelectedSort(): Pair<String?, SortDir?> {
        val selectedItem = sortFilterItem.filterData.selectedItem as? SortDataItem
        return Pair(selectedItem?.sortItem?.sortBy, selectedItem?.sortItem?.sortDir)
    }

    private fun setSelectedItem(filterDataItem: FilterDataItem?, item: FilterItem) {
        // Mutates the existing FilterData in place, so later getFilterItems calls return the new
        // selection.
        item.filterData.selectedItem = filterDataItem
    }

    /**
     * Null parameters leave the matching filter unapplied. offset is the paging start; a page holds
     * 30 items.
     */
    fun loadMediaItems(offset: Int): Single<MediaItemList> {
        val yearRange = getSelectedYearRange()
        val sort = getSelectedSort()
        val args = MediaItemsFilterArgs.create(
            genreId = getSelectedGenreId(),
            country = getSelectedCountry(),
            fromYear = yearRange.first,
            toYear = yearRange.second,
            sortBy = sort.first,
            sortDir = sort.second
        )
        // 30 is the page size; the paging checks in both success handlers compare against it.
        return mediaItemInteractor.loadMediaItems(
            categoryId,
            offset,
            30,
            args.query,
            args.genre,
            null,
            args.sortBy,
            // The request always carries a direction; it has no effect without sortBy.
            args.sortDir ?: SortDir.ASC
        )
    }

    /**
     * Loads the page starting at offset and appends it. Nothing is requested while a page is
     * loading or after a short page.
     */
    fun loadMoreItems(offset: Int) {
        if (!canLoadMore || loadMoreDisposable?.isDisposed == false) return
        val disposable = loadMediaItems(offset)
            .applySchedulers(rxSchedulers)
            .subscribe(LoadMoreItemsConsumer(this), LoadMoreItemsErrorConsumer(this))
        // Kept so applyFilter can dispose a pending page before the list is reloaded.
        loadMoreDisposable = disposable
        unsubscribeOnDestroy(disposable)
    }

    fun handleExtras(extras: Bundle) {
        // -1 means there is no collection, and the item list path is used instead.
        val mediaItemCollectionId = extras.getInt("EXTRA_COLLECTION_ID", -1)
        categoryId = extras.getInt("EXTRA_CATEGORY_ID", 1)
        val extraGenreId = extras.getInt("EXTRA_GENRE_ID", -1)

        // Without a serialized filter item, a genre item carrying only the extra genre id is used;
        // its name is never compared. With no genre extra, its id of -1 preselects the all-genres
        // entry.
        val extraFilterDataItem =
            (extras.getSerializable("EXTRA_FILTER_DATA_ITEM") as FilterDataItem?)
                ?: GenreFilterDataItem(Genre(id = extraGenreId, name = "", defaultCategoryId = 0))

        // updateFilters runs as a side effect inside map, and the filters are shown once the
        // dictionaries arrive; both branches below chain after this Single.
        val initFiltersSingle = vodDictionariesInteractor.api.getVodDictionaries(categoryId)
            .map { updateFilters(it, extraFilterDataItem) }
            .applySchedulers(rxSchedulers)
            .doOnSuccess {
                val list = getFilterItems()
                indexOfSelected(list)
                viewState.showFilters(list)
            }
            .observeOn(rxSchedulers.ui())

        fromTarget = extras.getBoolean("EXTRA_FROM_TARGET", false)

        // When opened from a target without a genre, the category's media view is shown after the
        // filters instead of an item list.
        if (fromTarget && extraGenreId == -1) {
            val mediaViewForCategoryId: Single<MediaView> = initFiltersSingle.flatMap {
                mediaItemInteractor.remoteApi.getMediaViewForCategory(categoryId)
            }
            val disposable = mediaViewForCategoryId.applySchedulers(rxSchedulers)
                .withProgress()
                .subscribe({
                    viewState.showMediaView(it)
                }, { throwable ->
                    Timber.e(throwable, "error loading mediaItems")
                    viewState.showMessage(errorMessageResolver.getErrorMessage(throwable))
                })
            unsubscribeOnDestroy(disposable)
        } else {
            // Otherwise, after the filters, either the first page of items is loaded or the whole
            // collection when a collection id was given.
            val disposable = initFiltersSingle
                .flatMap {
                    (if (mediaItemCollectionId != -1) loadCollection(mediaItemCollectionId) else loadMediaItems(0))
                }
                .applySchedulers(rxSchedulers)
                .withProgress()
                .subscribe(
                    { (totalItems, mediaItems) ->
                        canLoadMore = (mediaItemCollectionId == -1 && mediaItems.size == 30)
                        // Filters and items are sent together. canLoadMore, set just above, stays
                        // false for collections because they are loaded in a single request.
                        viewState.showFiltersAndItems(getFilterItems(), mediaItems)
                        Timber.d("${mediaItems.size} items loaded, total $totalItems, can load more: $canLoadMore")
                    }, { throwable ->
                        Timber.e(throwable, "error loading mediaItems")
                        viewState.showMessage(errorMessageResolver.getErrorMessage(throwable))
                    }
                )
            unsubscribeOnDestroy(disposable)
        }
    }

    fun applyFilter(filterData: FilterData) {
        // Only the matching filter's selection changes; NONE changes nothing but still leads to
        // the checks and reload below.
        when (filterData.filterType) {
            FilterType.GENRE -> setSelectedItem(filterData.selectedItem, genreFilterItem)
            FilterType.COUNTRY -> setSelectedItem(filterData.selectedItem, countryFilterItem)
            FilterType.YEAR -> setSelectedItem(filterData.selectedItem, yearFilterItem)
            FilterType.SORT -> setSelectedItem(filterData.selectedItem, sortFilterItem)
            FilterType.NONE -> Timber.w("Something weird is going on - invisible filter got clicked")
        }
        viewState.hideLoading()

        val genre = getSelectedGenreId()
        val country = getSelectedCountry()
        val years = getSelectedYearRange()

        // With fromTarget set and no genre, country or year selected, only the loading state is
        // shown and no request is made; a sort selection alone does not count.
        if (genre == null && country == null && years.first == null && years.second == null && fromTarget) {
            viewState.showLoading()
            return
        }
        // Cancels a pending load-more so an old page is not appended to the reloaded list.
        loadMoreDisposable?.dispose()
        val mediaItemsSingle = loadMediaItems(0)
        val disposable = mediaItemsSingle.applySchedulers(rxSchedulers)
            .withProgress()
            .subscribe({ (totalItems, mediaItems) ->
                canLoadMore = (mediaItems.size == 30)
                // Paging restarts from this first page, and canLoadMore is recomputed from its
                // size.
                viewState.showFiltersAndItems(getFilterItems(), mediaItems)
                Timber.d("${mediaItems.size} items loaded, total $totalItems, can load more: $canLoadMore")
            }, { throwable ->
                Timber.d(throwable, "error loading mediaItems")
                viewState.showMessage(errorMessageResolver.getErrorMessage(throwable))
            })
        unsubscribeOnDestroy(disposable)
    }

    companion object {
        /**
         * Read once when the class loads; it caps the newest decade in createYearFilterData.
         */
        private val currentYear = Calendar.getInstance(Locale.getDefault()).get(Calendar.YEAR)
    }
}
