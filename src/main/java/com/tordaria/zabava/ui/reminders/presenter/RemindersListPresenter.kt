/*
 * Loads and pages the reminders list for RemindersListView. load zips the dictionary with the
 * first page, builds the filter and shows both. applyFilter reloads the first page for the chosen
 * type, and loadMore fetches the next page for the same type. hasMoreItems gates paging: it is
 * cleared when a request starts, and it is set again only when a result page has exactly PAGE_SIZE
 * items.
 */
package com.tordaria.zabava.ui.reminders.presenter

import com.tordaria.zabava.interactors.reminders.RemindersInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.mediaitem.list.FilterData
import com.tordaria.zabava.ui.mediaitem.list.FilterItem
import com.tordaria.zabava.ui.mediaitem.list.FilterType
import com.tordaria.zabava.ui.mediaitem.list.ReminderTypeDataItem
import com.tordaria.zabava.ui.reminders.view.RemindersListView
import com.tordaria.zabava.utils.ErrorMessageResolver
import io.reactivex.Single
import ru.rt.video.app.networkdata.data.BaseContentItem
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.ReminderType
import ru.rt.video.app.networkdata.data.RemindersDictionary
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import timber.log.Timber

class RemindersListPresenter(
    val remindersInteractor: RemindersInteractor,
    val rxSchedulers: RxSchedulersAbs,
    resourceResolver: IResourceResolver,
    internal val errorMessageResolver: ErrorMessageResolver,
) : BaseRxPresenter<RemindersListView>() {

    /**
     * This gate for loadMore is also written by the load, apply-filter and load-more callbacks.
     */
    var hasMoreItems: Boolean = false
    private val filterTitle = resourceResolver.getText(R.string.reminders_list_filter_title)
    private val filterAllTitle = resourceResolver.getText(R.string.reminders_list_filter_all)
    val contentIdsWithReminder = arrayListOf<Int>()
    /**
     * Starts empty and is replaced by createFilterItems during load and by applyFilter.
     */
    var selectedFilter: FilterItem = FilterItem(FilterData.empty())

    fun load() {
        Single.zip(
            remindersInteractor.dictionaryStoreHolder.getStore().get(Unit),
            remindersInteractor.getReminders(null, 0, PAGE_SIZE),
            DictionaryAndListZip
        )
            .applySchedulers(rxSchedulers)
            .doOnSubscribe {
                // Runs before the requests start. It calls setFilters with no arguments and blocks
                // loadMore until the first page arrives.
                viewState.setFilters()
                hasMoreItems = false
            }
            .subscribe(
                { (dictionary, remindersList) ->
                    Timber.i("Loaded reminders dictionary and list")
                    val filters = createFilterItems(dictionary)
                    hasMoreItems = remindersList.items.size == PAGE_SIZE
                    viewState.showItems(filters, markEpgsWithReminder(remindersList.items))
                },
                { cause ->
                    Timber.d(cause, "Error loading reminders dictionary and list")
                    viewState.showError(errorMessageResolver.getErrorMessage(cause))
                }
            )
            .track()
    }

    fun applyFilter(filterData: FilterData) {
        // This is set before subscribing, so ApplyFilterUpdateConsumer shows this filter and later
        // loadMore calls use its type.
        selectedFilter = FilterItem(filterData)
        remindersInteractor.getReminders(getSelectedContentType(selectedFilter), 0, PAGE_SIZE)
            .applySchedulers(rxSchedulers)
            .doOnSubscribe(ApplyFilterUpdateConsumer(this))
            .subscribe(ApplyFilterResultConsumer(this), ApplyFilterErrorConsumer(this))
            .track()
    }

    /**
     * offset is the number of items shown; the selected type is kept.
     */
    fun loadMore(offset: Int) {
        if (!hasMoreItems) return
        // Cleared before the request, so a second call made while it is in flight returns early.
        // With 30 items shown, loadMore(30) fetches the next page once, not twice.
        hasMoreItems = false
        remindersInteractor.getReminders(getSelectedContentType(selectedFilter), offset, PAGE_SIZE)
            .applySchedulers(rxSchedulers)
            .subscribe(LoadMoreResultConsumer(this), LoadMoreErrorConsumer(this))
            .track()
    }

    override fun attachView(view: RemindersListView) {
        super.attachView(view)
        // Reminder state events are handled on the main thread and update contentIdsWithReminder.
        remindersInteractor.observeReminderStates()
            .observeOn(rxSchedulers.mainThreadScheduler)
            .subscribe { reminderState ->
                if (reminderState.isAddedToReminder) {
                    contentIdsWithReminder.remove(reminderState.contentId)
                } else {
                    contentIdsWithReminder.add(reminderState.contentId)
                }
            }
            .track()
    }

    fun showEmptyView() {
        // Filters are cleared only when the selection has no content type. With a typed filter
        // selected, they are kept.
        if (getSelectedContentType(selectedFilter) == null) {
            viewState.clearFilters()
        }
    }

    internal fun getFilterItems(): List<FilterItem> = listOf(selectedFilter)

    // Builds the filter from the dictionary, with an "all" entry summing every type's count first.
    private fun createFilterItems(dictionary: RemindersDictionary): List<FilterItem> {
        // For example, two types with counts 3 and 5 give an all entry of 8. An empty dictionary
        // gives 0 and a filter holding only the all entry.
        val totalCount = dictionary.items.foldRight(0) { type, sum -> sum + type.totalCount }
        val allItem = ReminderTypeDataItem(ReminderType(filterAllTitle, null, totalCount))
        val typeItems = dictionary.items.map { ReminderTypeDataItem(it) }
        // Also replaces selectedFilter, which later applyFilter and loadMore calls read.
        selectedFilter = FilterItem(
            FilterData(FilterType.NONE, filterTitle, allItem, listOf(allItem) + typeItems)
        )
        return listOf(selectedFilter)
    }

    companion object {
        /**
         * A page of exactly this size sets hasMoreItems, and any shorter page ends paging.
         */
        const val PAGE_SIZE = 30

        /**
         * Returns null when the selected item is not a ReminderTypeDataItem or its reminder type
         * has no type.
         */
        fun getSelectedContentType(filterItem: FilterItem): ContentType? =
            (filterItem.filterData.selectedItem as? ReminderTypeDataItem)?.reminderType?.type

        // Every item of the reminders list has a reminder, so epgs are flagged accordingly.
        fun markEpgsWithReminder(items: List<BaseContentItem>): List<Any> =
            items
                .mapNotNull { it.item }
                .map { item ->
                    if (item is Epg) {
                        // The flag is set on the Epg object itself, and non-Epg items pass through
                        // unchanged. Entries with a null item were dropped above, so the result
                        // can be shorter than the input.
                        item.hasReminder = true
                    }
                    item
                }
    }
}
