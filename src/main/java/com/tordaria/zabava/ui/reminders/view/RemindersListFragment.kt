/*
 * Shows the user's reminders on a Leanback details screen with two rows: a filter row on top and a
 * grid of collection cards below, both using the injected card presenter selector. The presenter
 * drives the screen through the RemindersListView methods. setFilters empties the grid and shows a
 * loading view, showItems appends a page or switches to the empty state, and removeItem drops one
 * card. Moving the selection adjusts row alignment and asks for the next page near the end of the
 * grid. Clicking a filter card opens MediaFiltersFragment, whose choice comes back through
 * onFilterItemSelected.
 */
package com.tordaria.zabava.ui.reminders.view

import android.os.Bundle
import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.GridRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.RowPresenter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tordaria.zabava.dagger.reminders.RemindersModule
import com.tordaria.zabava.ui.common.BackgroundManagerDelegate
import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.ItemViewSelectedListener
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.ui.mediaitem.filters.MediaFiltersFragment
import com.tordaria.zabava.ui.mediaitem.list.FilterData
import com.tordaria.zabava.ui.mediaitem.list.FilterItem
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter
import com.tordaria.zabava.ui.reminders.presenter.RemindersListPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.clearHeaderPresenter
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.inflateNoItemsView

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.tv1503.R

/**
 * Screen with the list of all Reminders
 *
 *
 * Экран со списком всех Напоминаний
 */
class RemindersListFragment : DetailsSupportFragment(), ErrorFragment.ErrorConnectionCallback, MediaFiltersFragment.OnFilterItemSelectedListener, RemindersListView {

    @Inject
    lateinit var presenter: RemindersListPresenter

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var itemViewClickedListener: ItemViewClickedListener

    @Inject
    lateinit var itemViewSelectedListener: ItemViewSelectedListener

    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector

    @Inject
    lateinit var epgCardPresenter: EpgCardPresenter

    @Inject
    lateinit var backgroundManagerDelegate: BackgroundManagerDelegate

    private lateinit var rowsAdapter: ArrayObjectAdapter
    private lateinit var filtersAdapter: ArrayObjectAdapter
    private lateinit var collectionAdapter: ArrayObjectAdapter

    /**
     * Inflated once, the first time setFilters installs it as the progress view, and reused for
     * every later load.
     */
    private val customProgressBar: View by lazy { inflateNoItemsView(R.layout.filter_loading_view) }
    /**
     * Inflated on first access, which is either setFilters hiding it or showNoItems showing it,
     * with the reminders empty text set once.
     */
    private val noItemsView: View by lazy { (inflateNoItemsView(R.layout.no_items_view) as TextView).apply { this.text = getString(R.string.reminders_no_items) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because every lateinit field used below is filled here and
        // reading one earlier would throw.
        getActivityComponent().createRemindersComponent(RemindersModule).inject(this)

        // Returns true only for FilterItem clicks, so a click on any other card is reported as not
        // handled by this filter.
        itemViewClickedListener.setFilter { item ->
            var isHandled = false

            when (item) {
                is FilterItem -> {
                    val fragment = MediaFiltersFragment.newInstance(item.filterData)
                    // This screen implements OnFilterItemSelectedListener and is set as the
                    // target, so the chosen filter is delivered to onFilterItemSelected.
                    fragment.setTargetFragment(this@RemindersListFragment, 0)

                    router.showGuidedStep(fragment, R.id.guided_step_container)
                    isHandled = true
                }
            }

            isHandled
        }

        onItemViewClickedListener = itemViewClickedListener
        setOnItemViewSelectedListener(BaseOnItemViewSelectedListener<Any> { _, item, _, row ->
            onRowSelected(row, item)
            itemViewSelectedListener.updateBackgroundImage(item)
        })

        // Epg cards in both adapters are then drawn by epgCardPresenter, because both adapters
        // share this selector.
        cardPresenterSelector.presenterCache.put(Epg::class.java, epgCardPresenter)

        val rowPresenterSelector = ClassPresenterSelector()
        val gridRowPresenter = GridRowPresenter(4, true)
        gridRowPresenter.selectEffectEnabled = false

        // The filter row has no header and no horizontal gap between its cards.
        val filterListRowPresenter = object : ListRowPresenter(0) {
            override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
                return (super.createRowViewHolder(parent) as ListRowPresenter.ViewHolder).apply { gridView.horizontalSpacing = 0 }
            }
        }.clearHeaderPresenter()
        filterListRowPresenter.selectEffectEnabled = false

        rowPresenterSelector.apply {
            // ClassPresenterSelector matches on the exact row class, which is why the two
            // otherwise identical ListRow subclasses exist.
            addClassPresenter(CollectionGridRow::class.java, gridRowPresenter)
            addClassPresenter(FilterListRow::class.java, filterListRowPresenter)
        }

        filtersAdapter = ArrayObjectAdapter(cardPresenterSelector)
        collectionAdapter = ArrayObjectAdapter(cardPresenterSelector)
        rowsAdapter = ArrayObjectAdapter(rowPresenterSelector)
        // Order matters: onRowSelected treats index 0 as the filter row and any other index as the
        // grid.
        rowsAdapter.apply {
            add(FilterListRow(filtersAdapter))
            add(CollectionGridRow(collectionAdapter))
        }
        adapter = rowsAdapter
    }

    override fun onDestroyView() {
        // Clears the presenter's held subscriptions before the view goes away, and releases the
        // click listener that holds the filter callback set in onCreate.
        presenter.disposables.clear()
        itemViewClickedListener.release()
        super.onDestroyView()
    }

    private fun onRowSelected(row: Any?, item: Any?) {
        // Example: selecting a card in the filter row (index 0) uses the base offset, and
        // selecting one in the grid (index 1) uses the grid offset.
        if (rowsAdapter.indexOf(row) != 0) {
            setRowsAlignOffset(requireContext().resources.getDimension(R.dimen.all_services_grid_row_align_top))
        } else {
            setRowsAlignOffset(requireContext().resources.getDimension(R.dimen.all_services_base_row_align_top))
        }
        // Request the next page once the selection comes close to the end of the loaded items
        if (item != null && collectionAdapter.indexOf(item) >= collectionAdapter.size() - 12) {
            // With 30 cards loaded, selecting the card at index 18 or later calls loadMore(30),
            // passing the count already shown.
            presenter.loadMore(collectionAdapter.size())
        }
    }

    override fun onResume() {
        super.onResume()
        // Ids gathered by the presenter are removed through the attached view, which is this
        // fragment. Clearing the set afterwards stops them from being removed again on the next
        // resume.
        presenter.contentIdsWithReminder.forEach { presenter.view.removeItem(it) }
        presenter.contentIdsWithReminder.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(R.string.reminders_list_title)
        // Attaching before load ensures results have a view to go to.
        presenter.attachView(this)
        presenter.load()
    }

    private fun setRowsAlignOffset(offset: Float) {
        val rowsFragment = rowsSupportFragment
        rowsFragment.verticalGridView.itemAlignmentOffset = offset.toInt()
    }

    private fun showNoItems() {
        // Tells the presenter, darkens the background, shows the empty message and hides any
        // loading view.
        presenter.showEmptyView()
        backgroundManagerDelegate.setBackgroundColor(R.color.black)
        noItemsView.visibility = View.VISIBLE
        progressBarManager.hide()
    }

    override fun closeAndNotifyRetry(errorType: ErrorType) {
        // A retry reloads the whole list from the start.
        presenter.load()
    }

    override fun showError(message: String) {
        progressBarManager.hide()
        // The error screen reports a retry back through closeAndNotifyRetry on this fragment.
        router.showErrorFragment(this)
    }

    override fun showErrorMessage(throwable: Throwable) {
        Toasty.error(requireContext(), throwable.localizedMessage).show()
    }

    override fun setFilters(filterItems: List<FilterItem>?) {
        // Starts a fresh list: the grid is emptied and the filters are replaced, and the loading
        // view stays until showItems or showError hides it.
        collectionAdapter.clear()
        filtersAdapter.clear()
        filterItems?.let { filtersAdapter.addAll(0, it) }

        progressBarManager.apply {
            enableProgressBar()
            setProgressBarView(customProgressBar)
            show()
        }

        noItemsView.visibility = View.GONE
    }

    override fun showItems(filterItems: List<FilterItem>?, collectionItems: List<Any>) {
        // An empty page leaves the filter row as it is and shows the empty state instead.
        if (collectionItems.isEmpty()) {
            showNoItems()
        } else {
            filterItems?.let {
                filtersAdapter.clear()
                filtersAdapter.addAll(0, it)
            }
            // Appends after the existing cards, so pages pile up until the next setFilters clears
            // the grid.
            collectionAdapter.addAll(collectionAdapter.size(), collectionItems)
        }
        progressBarManager.hide()
    }

    override fun onFilterItemSelected(filterData: FilterData): Boolean {
        presenter.applyFilter(filterData)
        // Returning true reports the selection as handled.
        return true
    }

    override fun removeItem(itemId: Int) {
        // Scans the grid linearly and removes the first MediaItem or Epg whose id matches. It
        // returns right after, so the loop never continues over the changed adapter. Removing the
        // last card shows the empty state, and an unknown id changes nothing.
        for (index in 0 until collectionAdapter.size()) {
            val itemToRemove = when (val obj = collectionAdapter.get(index)) {
                is MediaItem -> {
                    obj.takeIf { it.id == itemId }
                }
                is Epg -> {
                    obj.takeIf { it.id == itemId }
                }
                else -> null
            }

            if (itemToRemove != null) {
                collectionAdapter.remove(itemToRemove)
                if (collectionAdapter.size() == 0) {
                    showNoItems()
                }
                return
            }
        }
    }

    override fun clearFilters() {
        filtersAdapter.clear()
    }

    /**
     * Both rows pass a null header, and the separate classes only let the presenter selector tell
     * them apart.
     */
    class FilterListRow(adapter: ObjectAdapter) : ListRow(null, adapter)

    class CollectionGridRow(adapter: ObjectAdapter) : ListRow(null, adapter)
}
