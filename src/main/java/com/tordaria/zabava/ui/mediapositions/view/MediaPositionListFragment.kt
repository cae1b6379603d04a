/*
 * Shows a Leanback screen of media positions, each carrying a timepoint and a viewed flag, as a
 * four-column card grid under one horizontal row of filter cards. onCreate injects dependencies,
 * sets up card presenters and builds a row adapter holding the filter row and then the grid row.
 * onViewCreated attaches the presenter and starts loading; the presenter then calls back view
 * methods that fill or clear collectionAdapter. The mediaPositions list is kept alongside the
 * adapter so that clicked or selected cards can be mapped back to their MediaPosition. Selecting
 * cards near the end of the grid asks for more items, and filter clicks open guided steps that
 * report back through the listener callbacks.
 */
package com.tordaria.zabava.ui.mediapositions.view

import android.graphics.Rect
import android.os.Bundle
import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.GridRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.RowPresenter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tordaria.zabava.dagger.mediapositions.MediaPositionsListModule
import com.tordaria.zabava.ui.common.BackgroundManagerDelegate
import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.ItemViewSelectedListener
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.ui.mediaitem.filters.MediaFiltersFragment
import com.tordaria.zabava.ui.mediaitem.list.FilterData
import com.tordaria.zabava.ui.mediaitem.list.FilterItem
import com.tordaria.zabava.ui.mediaitem.list.MediaPositionFilterDataItem
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionListPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.FilterCardPresenter
import com.tordaria.zabava.utils.Extras
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.addGuidedStepToContainer
import com.tordaria.zabava.utils.clearHeaderPresenter
import com.tordaria.zabava.utils.createCardPresenter
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.toExtras

import javax.inject.Inject

import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaPosition
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData
import ru.rt.video.app.tv1503.R

class MediaPositionListFragment : DetailsSupportFragment(), MediaPositionListView,
        MediaFiltersFragment.OnFilterItemSelectedListener,
        ErrorFragment.ErrorConnectionCallback, ClearHistoryFragment.OnHistoryClearedCallback {

    @Inject
    lateinit var presenter: MediaPositionListPresenter

    @Inject
    lateinit var backgroundManagerDelegate: BackgroundManagerDelegate

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var epgCardPresenter: EpgCardPresenter

    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector

    @Inject
    lateinit var itemViewSelectedListener: ItemViewSelectedListener

    private lateinit var rowsAdapter: ArrayObjectAdapter
    private lateinit var filtersAdapter: ArrayObjectAdapter
    private lateinit var collectionAdapter: ArrayObjectAdapter

    /**
     * Kept alongside collectionAdapter and searched by findMediaPosition, which matches a card to
     * the entry whose item equals it. Paging appends to this list and filtering replaces it.
     */
    private var mediaPositions: ArrayList<MediaPosition> = ArrayList()

    /**
     * Both lazy views call inflateView, which needs the fragment's view to exist. Each one is
     * inflated and attached to the root only on first access, which must come after onCreateView.
     */
    private val customProgressBar: View by lazy { inflateView(R.layout.filter_loading_view) }
    private val noItemsView: View by lazy {
        (inflateView(R.layout.no_items_view) as TextView)
                .apply { text = getString(R.string.media_position_no_items) }
    }

    /**
     * Called after ClearHistoryFragment reports success. It reloads through the presenter so that
     * the cleared history is reflected.
     */
    override fun onHistoryCleared() {
        presenter.load()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the injected presenters and selectors below are configured, or
        // the lateinit fields would throw.
        getActivityComponent()
                .createMediaPositionsListComponent(MediaPositionsListModule)
                .inject(this)

        // Epg cards and MediaItem cards build their extras from the MediaPosition that wraps the
        // card's item, not from the item alone.
        epgCardPresenter.setBuildExtrasFunc { buildMediaPositionExtras(it) }
        cardPresenterSelector.setCustomPresenterSelector {
            when (it) {
                is MediaItem ->
                    createCardPresenter(requireContext(), it) { buildMediaPositionExtras(it) }
                is FilterItem ->
                    FilterCardPresenter(requireContext(), FilterCardPresenter.HighlightMode.SINGLE_ITEM)
                else -> null
            }
        }
        // Puts the injected epgCardPresenter in the cache, so Epg items use the instance given the
        // extras function above.
        cardPresenterSelector.presenterCache[Epg::class.java] = epgCardPresenter

        setOnItemViewClickedListener(BaseOnItemViewClickedListener<Any> { _, item, _, _ -> onItemClicked(item) })
        // A single selection drives both paging and the background image.
        setOnItemViewSelectedListener(BaseOnItemViewSelectedListener<Any> { _, item, _, row ->
            loadMoreIfNeeded(item, row)
            itemViewSelectedListener.updateBackgroundImage(item)
        })

        val rowsPresenterSelector = ClassPresenterSelector()

        // Uses four columns per grid row. The select dimming effect is turned off, as it is for
        // the filter row.
        val gridRowPresenter = GridRowPresenter(4, true).apply {
            selectEffectEnabled = false
            disableWindowAlignment()
        }

        // The filter row has no zoom on focus and uses its own horizontal spacing between cards,
        // read from dimension resources when each row view holder is created.
        val filterListRowPresenter = (object : ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE) {
            override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
                val vh = super.createRowViewHolder(parent) as ListRowPresenter.ViewHolder
                vh.gridView.horizontalSpacing =
                        resources.getDimensionPixelOffset(R.dimen.all_services_grid_row_horizontal_spacing)
                return vh
            }
        }).clearHeaderPresenter().apply { selectEffectEnabled = false }

        // The two row types differ only by class, so ClassPresenterSelector can give the grid and
        // the filter row different presenters.
        rowsPresenterSelector.addClassPresenter(CollectionGridRow::class.java, gridRowPresenter)
        rowsPresenterSelector.addClassPresenter(FilterListRow::class.java, filterListRowPresenter)

        filtersAdapter = ArrayObjectAdapter(cardPresenterSelector)
        collectionAdapter = ArrayObjectAdapter(cardPresenterSelector)

        // The filter row sits at index 0 and the grid at index 1. loadMoreIfNeeded relies on index
        // 0 being the filter row.
        rowsAdapter = ArrayObjectAdapter(rowsPresenterSelector).apply {
            add(FilterListRow(filtersAdapter))
            add(CollectionGridRow(collectionAdapter))
        }

        adapter = rowsAdapter
        title = getString(R.string.media_positions_title)
    }

    // Inflates a layout and attaches it to the fragment's root view.
    private fun inflateView(layoutId: Int): View {
        // The cast needs the root view to be a ViewGroup, and view is only non-null between
        // onCreateView and onDestroyView.
        val rootView = view as ViewGroup
        val noItemsView = LayoutInflater.from(activity).inflate(layoutId, rootView, false)
        rootView.addView(noItemsView)
        return noItemsView
    }

    private fun buildMediaPositionExtras(item: Any?): Extras =
            findMediaPosition(item).toExtras(requireContext())

    override fun onFilterItemSelected(filterData: FilterData): Boolean {
        presenter.applyFilter(filterData)
        return true
    }

    override fun onDestroyView() {
        // Clears the presenter's disposables before the view is torn down, so pending loads stop
        // calling back into this fragment.
        presenter.disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before load so the presenter has a target for its results.
        presenter.attachView(this)
        presenter.load()

        // Replaces the default child focus handling with a no-op listener.
        (view as BrowseFrameLayout).onChildFocusListener = object : BrowseFrameLayout.OnChildFocusListener {
            override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
                return false
            }

            override fun onRequestChildFocus(child: View?, focused: View?) {
                // Do nothing
            }
        }
    }

    /**
     * Any error type leads to the same full reload.
     */
    override fun closeAndNotifyRetry(errorType: ErrorType) {
        presenter.load()
    }

    /**
     * Shows the error fragment rather than the message text. A retry comes back through
     * closeAndNotifyRetry.
     */
    override fun showMessage(message: String) {
        router.showErrorFragment(this)
        progressBarManager.hide()
    }

    /**
     * Appends a page: both the list and the grid grow at their ends.
     */
    override fun showMediaPositions(items: List<MediaPosition>) {
        mediaPositions.addAll(items)
        addItemsToCollection(items)
    }

    /**
     * Removes only the card. The matching entry stays in mediaPositions.
     */
    override fun showMediaPosition(mediaPosition: MediaPosition) {
        collectionAdapter.remove(mediaPosition.item)
    }

    override fun updateMediaPosition(updatedMediaPositionData: UpdatedMediaPositionData) {
        // The response is matched to a position by the request's contentId and MediaPosition.id.
        // The position's data is changed in place, then only that card is rebound. When no
        // position matches, nothing happens.
        val (requestData, responseData) = updatedMediaPositionData
        val mediaPosition = mediaPositions.firstOrNull { requestData.contentId == it.id }
        mediaPosition?.data?.timepoint = responseData.timepoint
        mediaPosition?.data?.isViewed = responseData.isViewed

        // Refreshes the card at its own position in the grid, if it is shown there.
        mediaPosition?.item
                ?.let { collectionAdapter.indexOf(it) }
                ?.takeIf { it >= 0 }
                ?.let { collectionAdapter.notifyItemRangeChanged(it, 1) }
    }

    private fun onItemClicked(item: Any) {
        when (item) {
            is FilterItem -> onFilterItemClicked(item)
            is Channel, is MediaItem, is Epg -> {
                // Cards with no matching MediaPosition do nothing on click.
                val mediaPosition = findMediaPosition(item)
                if (mediaPosition != null) {
                    val actionsFragment = MediaPositionActionsFragment.newInstance(mediaPosition)
                    requireFragmentManager().addGuidedStepToContainer(actionsFragment, R.id.guided_step_container)
                }
            }
        }
    }

    private fun findMediaPosition(item: Any?): MediaPosition? {
        return mediaPositions.firstOrNull { it.item == item }
    }

    private fun onFilterItemClicked(item: FilterItem) {
        val selectedFilter = item.filterData.selectedItem
        // The clear entry is found by equality against a MediaPositionFilterDataItem wrapping
        // presenter.clearItem. Both branches set this fragment as target, so results come back
        // through onHistoryCleared or onFilterItemSelected.
        if (selectedFilter == MediaPositionFilterDataItem(presenter.clearItem)) {
            val clearHistoryFragment = ClearHistoryFragment().apply { setTargetFragment(this@MediaPositionListFragment, 0) }
            router.showGuidedStep(clearHistoryFragment, R.id.guided_step_container)
        } else {
            val mediaFiltersFragment = MediaFiltersFragment.newInstance(item.filterData).apply { setTargetFragment(this@MediaPositionListFragment, 0) }
            router.showGuidedStep(mediaFiltersFragment, R.id.guided_step_container)
        }
    }

    override fun showFilteredMediaPositions(filterItems: List<FilterItem>,
                                            items: List<MediaPosition>) {
        // The grid is not cleared here; hideProgress empties it beforehand. When the list is
        // empty, the old mediaPositions is kept and the no-items text is shown on a black
        // background.
        if (items.isNotEmpty()) {
            mediaPositions = ArrayList(items)
            addItemsToCollection(items)
        } else {
            backgroundManagerDelegate.setBackgroundColor(R.color.black)
            noItemsView.visibility = View.VISIBLE
        }

        filterItems?.let { updateFilters(it) }
        progressBarManager.hide()
    }

    private fun updateFilters(filterItems: List<FilterItem>) {
        filtersAdapter.clear()
        // Replaces every filter card, inserting them from position 0 into the now-empty adapter.
        filtersAdapter.addAll(0, filterItems)
    }

    /**
     * Empties the grid, shows the custom progress view and hides the no-items text. The next
     * filtered result then fills the grid from index 0.
     */
    override fun hideProgress() {
        collectionAdapter.clear()

        with(progressBarManager) {
            enableProgressBar()
            setProgressBarView(customProgressBar)
            show()
        }
        noItemsView.visibility = View.GONE
    }

    private fun addItemsToCollection(items: List<MediaPosition>) {
        addItemsToCollection(items, collectionAdapter.size())
    }

    private fun addItemsToCollection(items: List<MediaPosition>, index: Int) {
        // Positions without an item are skipped, so the grid can hold fewer cards than
        // mediaPositions has entries.
        val data = items.mapNotNull { it.item }
        collectionAdapter.addAll(index, data)
    }

    private fun loadMoreIfNeeded(item: Any?, row: Any?): Boolean {
        // A selection in the filter row (index 0) uses the base alignment offset. Any other row
        // uses the grid offset.
        val rowIndex = rowsAdapter.indexOf(row)
        if (rowIndex != 0) {
            setRowsAlignmentOffset(requireContext().resources.getDimension(R.dimen.all_services_grid_row_align_top))
        } else {
            setRowsAlignmentOffset(requireContext().resources.getDimension(R.dimen.all_services_base_row_align_top))
        }
        // Paging starts only past card index 6 and within the last 12 cards. For example, with 40
        // cards, selecting indices 28 to 39 calls loadMoreItems(40). Filter cards have index -1 in
        // collectionAdapter and never trigger it. Each qualifying selection calls again; nothing
        // here prevents repeats.
        item?.let { rowItem ->
            if (collectionAdapter.indexOf(rowItem) > 6)
                if (collectionAdapter.indexOf(rowItem) >= collectionAdapter.size() - 12) {
                    presenter.loadMoreItems(collectionAdapter.size())
                }
        }

        // The listener ignores this result.
        return false
    }

    private fun setRowsAlignmentOffset(offset: Float) {
        val mainRowsFragment = rowsSupportFragment
        val gridView = mainRowsFragment.verticalGridView
        // Truncates the dimension to whole pixels for the vertical grid's item alignment.
        gridView.itemAlignmentOffset = offset.toInt()
    }

    /**
     * An empty subclass with a null header, used only as a distinct class key for the rows
     * presenter selector.
     */
    class CollectionGridRow(adapter: ObjectAdapter) : ListRow(null, adapter)

    class FilterListRow(adapter: ObjectAdapter) : ListRow(null, adapter)

    companion object
}
