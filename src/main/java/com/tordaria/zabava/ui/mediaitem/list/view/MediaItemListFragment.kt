/*
 * Shows a leanback details screen whose first row holds filter cards and whose later rows hold
 * either a paged grid of media items or rows built from a media view. A presenter, attached in
 * onViewCreated and given the activity intent extras, drives the screen through view callbacks
 * such as showFiltersAndItems, showItems and showMediaView. The rows adapter keeps the filter row
 * at index 0 and content from index 1 onward. Selection events move the grid's vertical alignment
 * and ask the presenter for more items near the end of the list, and a filter card click opens a
 * filters fragment whose choice returns through onFilterItemSelected.
 */
package com.tordaria.zabava.ui.mediaitem.list.view

import android.os.Bundle
import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.GridRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import android.view.View
import android.view.ViewGroup

import com.tordaria.zabava.dagger.mediaitem.MediaItemListModule
import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.ItemViewSelectedListener
import com.tordaria.zabava.ui.common.ProgressView
import com.tordaria.zabava.ui.common.RowClassPresenterSelector
import com.tordaria.zabava.ui.mediaitem.filters.MediaFiltersFragment
import com.tordaria.zabava.ui.mediaitem.list.FilterData
import com.tordaria.zabava.ui.mediaitem.list.FilterItem
import com.tordaria.zabava.ui.mediaitem.list.presenter.MediaItemListPresenter
import com.tordaria.zabava.ui.mediaview.MediaViewRowsCreator
import com.tordaria.zabava.ui.mediaview.cardpresenters.FilterCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.MediaItemCardPresenter
import com.tordaria.zabava.ui.mediaview.rowpresenters.CarouselRowPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.clearHeaderPresenter
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.getSearchOrbColors
import com.tordaria.zabava.utils.getUsageExtras
import com.tordaria.zabava.utils.inflateNoItemsView
import com.tordaria.zabava.utils.notifyItemsChanged
import com.tordaria.zabava.widgets.ContentLoadingProgressBar

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import ru.rt.video.app.ext.view.hide
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.tv1503.R

class MediaItemListFragment : DetailsSupportFragment(), ProgressView, MediaFiltersFragment.OnFilterItemSelectedListener, MediaItemListView {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var presenter: MediaItemListPresenter

    @Inject
    lateinit var itemViewSelectedListener: ItemViewSelectedListener

    @Inject
    lateinit var itemViewClickedListener: ItemViewClickedListener

    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector

    /**
     * Holds the filter row at index 0 and, from index 1, either one media item grid row or the
     * rows filled in by mediaViewRowsCreator.
     */
    private lateinit var rowsAdapter: ArrayObjectAdapter
    private lateinit var filtersAdapter: ArrayObjectAdapter
    private lateinit var mediaItemsAdapter: ArrayObjectAdapter
    /**
     * Built on the first showMediaView call only; later calls keep the first instance and ignore
     * their new media view.
     */
    private var mediaViewRowsCreator: MediaViewRowsCreator? = null

    /**
     * Inflated on first use, so the view exists only after one of the show or hide callbacks
     * touches it.
     */
    private val noItemsView: View by lazy { inflateNoItemsView(R.layout.filter_no_items_view) }
    private val customProgressBar: ContentLoadingProgressBar by lazy { inflateNoItemsView(R.layout.filter_loading_view) as ContentLoadingProgressBar }
    /**
     * The setter pushes each new value straight into the rows grid, so assigning the same value
     * again re-applies it to the current grid view.
     */
    private var alignmentOffset: Float = 0F
        set(value) {
            field = value
            rowsSupportFragment.verticalGridView.itemAlignmentOffset = value.toInt()
        }

    override fun hideProgress() {
        customProgressBar.hide()
    }

    override fun showMessage(message: String) {
        Toasty.error(requireContext(), message).show()
    }

    override fun showFilters(filterItems: List<FilterItem>) {
        filtersAdapter.clear()
        filtersAdapter.addAll(0, filterItems)
        (filtersAdapter.getPresenter(filtersAdapter[0]) as FilterCardPresenter).filterItems = filterItems
        noItemsView.hide()
    }

    override fun showFiltersAndItems(filterItems: List<FilterItem>, mediaItems: List<MediaItem>) {
        // When a content row already sits at index 1, every row from there on is dropped so only
        // one fresh grid row follows the filter row.
        if (mediaItemsRowItem != null) {
            rowsAdapter.removeItems(1, rowsAdapter.size())
        }
        rowsAdapter.add(MediaItemGridRow(mediaItemsAdapter))
        mediaItemsAdapter.clear()
        mediaItemsAdapter.addAll(0, mediaItems)
        // The empty-state view is shown exactly when the new item list is empty.
        noItemsView.visibility = if (mediaItems.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun showMediaView(mediaView: MediaView) {
        noItemsView.visibility = View.GONE
        if (mediaViewRowsCreator == null) {
            mediaViewRowsCreator = MediaViewRowsCreator(mediaView, cardPresenterSelector, activity)
        }
        showLoading()
    }

    override fun onFilterItemSelected(filterData: FilterData): Boolean {
        // Clearing first keeps results of the new filter from being appended after items of the
        // previous one.
        mediaItemsAdapter.clear()
        presenter.applyFilter(filterData)
        return true
    }

    override fun showItems(mediaItems: List<MediaItem>) {
        // Appends after the items already loaded, which is how pages requested through
        // loadMoreItems extend the grid.
        mediaItemsAdapter.addAll(mediaItemsAdapter.size(), mediaItems)
    }


    override fun showLoading() {
        // Three cases: a grid row at index 1 is swapped for media view rows; another row type at
        // index 1 leaves the adapter unchanged; no row at index 1 fills rows directly.
        val mediaItemsRow = mediaItemsRowItem
        if (mediaItemsRow != null) {
            if (mediaItemsRow is MediaItemListFragment.MediaItemGridRow) {
                rowsAdapter.remove(mediaItemsRow)
                mediaViewRowsCreator?.fillRows(rowsAdapter)
            }
        } else {
            mediaViewRowsCreator?.fillRows(rowsAdapter)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first, since every lateinit field read below is set by it.
        getActivityComponent().createMediaItemListComponent(MediaItemListModule).inject(this)

        // Clicks on filter cards open the filters screen; any other item makes the handler return
        // false.
        itemViewClickedListener.onItemClickedListener = { item -> handleFilterItemClick(this, item) }
        setOnItemViewClickedListener(itemViewClickedListener)
        setOnItemViewSelectedListener(object : BaseOnItemViewSelectedListener<Any> {
            override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Any?) {
                handleRowSelection(this@MediaItemListFragment, row, item)
                itemViewSelectedListener.updateBackgroundImage(item)
            }
        })

        val cardPresenter: Presenter = MediaItemCardPresenter(requireContext()) {
            getUsageExtras(requireContext(), (it as MediaItem).usageModel)
        }

        // Registers the media item card presenter in the shared selector, so both item adapters
        // built below render MediaItem objects with it.
        cardPresenterSelector.presenterCache[MediaItem::class.java] = cardPresenter

        val itemGridRowPresenter = GridRowPresenter(3, true, false).apply {
            selectEffectEnabled = false
        }
        // Filter cards get no zoom on focus and zero horizontal spacing between them.
        val filterRowsPresenter: ListRowPresenter = object : ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE) {
            override fun createRowViewHolder(group: ViewGroup): RowPresenter.ViewHolder {
                return (super.createRowViewHolder(group) as ListRowPresenter.ViewHolder).apply {
                    gridView.horizontalSpacing = 0
                }
            }
        }
        filterRowsPresenter.clearHeaderPresenter()
        filterRowsPresenter.selectEffectEnabled = false

        // Rows whose class has no entry here fall back to the large-zoom list row presenter.
        val rowsPresenterSelector = RowClassPresenterSelector(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_LARGE)).apply {
            presentersByRowClass[MediaViewRowsCreator.CarouselListRow::class.java] = CarouselRowPresenter(requireContext())
            presentersByRowClass[MediaItemGridRow::class.java] = itemGridRowPresenter
            presentersByRowClass[MediaItemListFragment.FilterListRow::class.java] = filterRowsPresenter
        }

        filtersAdapter = ArrayObjectAdapter(cardPresenterSelector)
        mediaItemsAdapter = ArrayObjectAdapter(cardPresenterSelector)
        // The filter row is added before any data arrives, which keeps it at index 0 for
        // handleRowSelection.
        rowsAdapter = ArrayObjectAdapter(rowsPresenterSelector).apply {
            add(MediaItemListFragment.FilterListRow(filtersAdapter))
        }

        adapter = rowsAdapter
        searchAffordanceColors = getSearchOrbColors(requireContext())
        setOnSearchClickedListener {
            router.openSearchEmpty()
        }
    }

    override fun onDestroyView() {
        // Releases the presenter and the click listener before the base view teardown.
        presenter.destroy()
        itemViewClickedListener.release()
        super.onDestroyView()
    }

    /**
     * The row at index 1, or null while only the filter row exists.
     */
    private val mediaItemsRowItem: Any?
        get() = if (hasMediaItemsRow) rowsAdapter[MEDIA_ITEM_ROWS_DEFAULT_POSITION] else null

    private val hasMediaItemsRow: Boolean
        get() = rowsAdapter.size() > MEDIA_ITEM_ROWS_DEFAULT_POSITION

    override fun onResume() {
        // Re-assigning a saved non-zero offset runs the setter again, so the current grid view
        // receives it; zero is skipped.
        if (alignmentOffset != 0f) {
            alignmentOffset = alignmentOffset
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before extras are handled, so callbacks triggered by the extras
        // reach this fragment; missing extras become an empty Bundle.
        presenter.attachView(this)
        presenter.handleExtras(requireActivity().intent.extras ?: Bundle())
    }

    /**
     * Both row classes carry no header and exist so RowClassPresenterSelector can pick a separate
     * presenter for each by class.
     */
    class MediaItemGridRow(adapter: ObjectAdapter) : ListRow(null, adapter)

    class FilterListRow(adapter: ObjectAdapter) : ListRow(null, adapter)

    override fun hideLoading() {
        /**
         * Redraws the filter cards without changing the filter list.
         */
        filtersAdapter.notifyItemsChanged()
    }

    override fun showProgress() {
        customProgressBar.show()
        noItemsView.hide()
    }

    companion object {

        private fun handleFilterItemClick(fragment: MediaItemListFragment, item: Any?): Boolean {
            if (item is FilterItem) {
                val mediaFiltersFragment = MediaFiltersFragment.newInstance(item.filterData)
                // Sets this fragment as the target, so the filters fragment can pass its choice
                // back through onFilterItemSelected.
                mediaFiltersFragment.setTargetFragment(fragment, 0)
                fragment.router.showGuidedStep(mediaFiltersFragment, R.id.guided_step_container)
                return true
            } else {
                return false
            }
        }

        private fun handleRowSelection(fragment: MediaItemListFragment, row: Any?, item: Any?): Boolean {
            // The filter row at index 0 uses the base alignment and a media grid row uses the grid
            // alignment; selecting any other row keeps the current offset.
            if (fragment.rowsAdapter.indexOf(row) == 0) {
                fragment.alignmentOffset = fragment.requireContext().resources.getDimension(R.dimen.all_services_base_row_align_top)
            } else {
                if (row is MediaItemGridRow) {
                    fragment.alignmentOffset = fragment.requireContext().resources.getDimension(R.dimen.all_services_grid_row_align_top)
                }
            }
            // Request the next page once the selection gets close to the end of the loaded items
            if (item is MediaItem) {
                // Paging fires only past the seventh item and within the last twelve loaded: with
                // 30 items, selecting index 20 passes 20 >= 18 and requests from offset 30, while
                // index 5 never triggers it.
                if (fragment.mediaItemsAdapter.indexOf(item) > 6) {
                    if (fragment.mediaItemsAdapter.indexOf(item) >= fragment.mediaItemsAdapter.size() - 12) {
                        fragment.presenter.loadMoreItems(fragment.mediaItemsAdapter.size())
                    }
                }
            }

            // Returns false in every case; the result is not read by the selection listener in
            // onCreate.
            return false
        }

        /**
         * Index of the first content row, right after the filter row.
         */
        private const val MEDIA_ITEM_ROWS_DEFAULT_POSITION = 1
    }
}
