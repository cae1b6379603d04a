/*
 * Shows the user's collection on a Leanback details screen as two rows: a horizontal row of filter
 * cards on top and a grid of collection cards below. Both rows are driven by MyCollectionPresenter
 * through the MyCollectionView callbacks. onCreate injects dependencies, wires the card presenters
 * and the click and selection listeners, and builds the row adapters. The presenter then replaces
 * or appends to collectionAdapter and refills the filter row. Selecting a card near the end of the
 * grid asks the presenter for the next page, and choosing a filter card opens
 * MediaFiltersFragment, whose selection is passed back to the presenter.
 */
package com.tordaria.zabava.ui.mycollection.view

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.GridRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.RowPresenter
import androidx.fragment.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.mycollection.MyCollectionModule
import com.tordaria.zabava.ui.common.BackgroundManagerDelegate
import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.ItemViewSelectedListener
import com.tordaria.zabava.ui.common.moxy.leanback.MvpDetailsFragment
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.ui.mediaitem.filters.MediaFiltersFragment
import com.tordaria.zabava.ui.mediaitem.list.FilterData
import com.tordaria.zabava.ui.mediaitem.list.FilterItem
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.FilterCardPresenter
import com.tordaria.zabava.ui.mycollection.presenter.MyCollectionPresenter
import com.tordaria.zabava.utils.Extras
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.clearHeaderPresenter
import com.tordaria.zabava.utils.createCardPresenter
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.getUsageExtras
import com.tordaria.zabava.utils.inflateNoItemsView
import com.tordaria.zabava.utils.notifyItemsChanged
import es.dmoral.toasty.Toasty
import javax.inject.Inject
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.tv1503.R

class MyCollectionFragment : MvpDetailsFragment(), ErrorFragment.ErrorConnectionCallback,
        MediaFiltersFragment.OnFilterItemSelectedListener, MyCollectionView {

    private lateinit var rowsAdapter: ArrayObjectAdapter
    private lateinit var filtersAdapter: ArrayObjectAdapter
    private lateinit var collectionAdapter: ArrayObjectAdapter

    /**
     * Both views are inflated only on first access: progressBar is first read in onViewCreated,
     * and noItemsView in the first load-started or empty-state callback.
     */
    private val progressBarLazy = lazy { inflateNoItemsView(R.layout.filter_loading_view) }
    private val noItemsViewLazy = lazy {
        (inflateNoItemsView(R.layout.no_items_view) as TextView).apply {
            text = getString(R.string.my_collection_no_items)
        }
    }
    private val noItemsView by noItemsViewLazy

    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var itemViewClickedListener: ItemViewClickedListener
    @Inject
    lateinit var itemViewSelectedListener: ItemViewSelectedListener
    @Inject
    lateinit var backgroundManagerDelegate: BackgroundManagerDelegate
    @Inject
    lateinit var epgCardPresenter: EpgCardPresenter

    @Inject
    @InjectPresenter
    lateinit var presenter: MyCollectionPresenter

    private fun setRowsItemAlignmentOffset(offset: Float) {
        rowsSupportFragment.verticalGridView.setItemAlignmentOffset(offset.toInt())
    }

    private val progressBar by progressBarLazy

    companion object

    /**
     * Takes the usage model from MediaItem or Channel cards; any other item passes null to
     * getUsageExtras.
     */
    private fun buildMediaPositionExtras(item: Any?): Extras {
        val usageModel = when (item) {
            is MediaItem -> item.usageModel
            is Channel -> item.usageModel
            else -> null
        }
        return getUsageExtras(requireContext(), usageModel)
    }

    /**
     * Подстраивает выравнивание строк под выбранную строку и подгружает следующую часть коллекции,
     * когда выбран один из последних элементов.
     */
    private fun onItemSelectedLoadMore(row: Any?, item: Any?): Boolean {
        // Row 0 is always the filter row because onCreate adds it first, so any other index means
        // the collection grid is selected and gets its own top alignment.
        if (rowsAdapter.indexOf(row) != 0) {
            setRowsItemAlignmentOffset(requireContext().resources.getDimension(R.dimen.all_services_grid_row_align_top))
        } else {
            val offset = requireContext().resources.getDimension(R.dimen.all_services_base_row_align_top)
            setRowsItemAlignmentOffset(offset)
        }

        // Items in the filter row give index -1 in collectionAdapter and never trigger paging.
        // Example with 30 loaded items: index 18 passes both checks (18 > 6 and 18 >= 30 - 12), so
        // loadMoreItems is called with 30. The first seven items never trigger it, even in a short
        // list.
        if (item != null) {
            val itemIndex = collectionAdapter.indexOf(item)
            if (itemIndex > 6 && itemIndex >= collectionAdapter.size() - 12) {
                presenter.loadMoreItems(collectionAdapter.size())
            }
        }
        // The selection listener set in onCreate does not use this result.
        return false
    }

    private fun onItemClicked(item: Any): Boolean {
        // Filter cards open MediaFiltersFragment as a guided step with this fragment as its
        // target, so the chosen filter comes back through onFilterItemSelected. True marks the
        // click as handled, while any other item returns false.
        if (item is FilterItem) {
            val router = this.router
            val fragment: Fragment = this
            val filterData = item.filterData
            val guidedStepFragment = MediaFiltersFragment.newInstance(filterData)
            guidedStepFragment.setTargetFragment(fragment, 0)
            router.showGuidedStep(guidedStepFragment, R.id.guided_step_container)
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger injection runs before super.onCreate because the presenter binder hands Moxy the
        // injected presenter field, which has to be set by then.
        getActivityComponent().createMyCollectionComponent(MyCollectionModule).inject(this)
        super.onCreate(savedInstanceState)

        // Card presenters built by this custom selector get buildMediaPositionExtras for their
        // extras. Epg cards use the injected epgCardPresenter, which is registered in the
        // selector's cache with the same extras function.
        cardPresenterSelector.setCustomPresenterSelector { cardItem ->
            createCardPresenter(requireContext(), cardItem) { item -> buildMediaPositionExtras(item) }
        }
        epgCardPresenter.setBuildExtrasFunc(this::buildMediaPositionExtras)
        cardPresenterSelector.presenterCache.put(Epg::class.java,
                epgCardPresenter as Presenter)

        itemViewClickedListener.setFilter({ item -> onItemClicked(item) })
        onItemViewClickedListener = itemViewClickedListener

        // Each selection first adjusts row alignment and may request the next page, then updates
        // the background for the selected item.
        setOnItemViewSelectedListener(object : BaseOnItemViewSelectedListener<Any> {
            override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Any?) {
                onItemSelectedLoadMore(row, item)
                itemViewSelectedListener.updateBackgroundImage(item)
            }
        })

        // Создаем GridRowPresenter
        val gridRowPresenter = GridRowPresenter(3, true, false).apply {
            selectEffectEnabled = false
        }

        // Создаем ListRowPresenter
        val listRowPresenter = (object : ListRowPresenter(0) {
            override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
                val vh = super.createRowViewHolder(parent) as ListRowPresenter.ViewHolder
                vh.gridView.setHorizontalSpacing(0)
                return vh
            }
        }).clearHeaderPresenter().apply {
            selectEffectEnabled = false
        }

        // Создаем PresenterSelector из двух Presenters
        val presenterSelector = ClassPresenterSelector().apply {
            addClassPresenter(CollectionGridRow::class.java, gridRowPresenter as Presenter)
            addClassPresenter(FilterListRow::class.java, listRowPresenter as Presenter)
        }

        filtersAdapter = ArrayObjectAdapter(cardPresenterSelector as PresenterSelector)
        collectionAdapter = ArrayObjectAdapter(cardPresenterSelector as PresenterSelector)
        rowsAdapter = ArrayObjectAdapter(presenterSelector)

        // Добавляем фильтры
        rowsAdapter.add(FilterListRow(filtersAdapter as ObjectAdapter))
        // Добавляем коллекцию
        rowsAdapter.add(CollectionGridRow(collectionAdapter as ObjectAdapter))

        adapter = rowsAdapter as ObjectAdapter
        title = getString(R.string.my_collection)
    }

    /**
     * Both rows pass a null header and exist as separate classes only so ClassPresenterSelector
     * can tell them apart.
     */
    class FilterListRow(adapter: ObjectAdapter) : ListRow(null, adapter)

    class CollectionGridRow(adapter: ObjectAdapter) : ListRow(null, adapter)

    override fun onResume() {
        super.onResume()
        // Удаляем избранное, которое было удалено
        presenter.favoriteContentIds.forEach {
            removeItemById(it)
        }
        presenter.favoriteContentIds.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBarManager.enableProgressBar()
        progressBarManager.setProgressBarView(progressBar)
    }

    override fun showLoadStarted() {
        noItemsView.visibility = View.GONE
    }

    /**
     * Replaces the whole grid, whereas showItemsLoaded appends a page after the current last item.
     */
    override fun showLoadResult(items: List<Any>) {
        collectionAdapter.clear()
        collectionAdapter.addAll(0, items)
    }

    override fun hideProgress() {
        progressBarManager.hide()
    }

    override fun showItemsLoaded(items: List<Any>) {
        collectionAdapter.addAll(collectionAdapter.size(), items)
    }

    override fun removeItemById(id: Int) {
        // Scans the grid in order and takes the first MediaItem, Epg or Channel whose id matches.
        // Items of other types never match, and with duplicates only the first is removed. Nothing
        // changes if no item matches.
        val item = (0..collectionAdapter.size() - 1).map { collectionAdapter[it] }
            .firstOrNull {
                when (it) {
                    is MediaItem -> it.id == id
                    is Epg -> it.id == id
                    is Channel -> it.id == id
                    else -> false
                }
        }
        if (item != null) {
            collectionAdapter.remove(item)
            if (collectionAdapter.size() == 0) {
                showEmptyView()
            }
        }
    }

    override fun showEmptyView() {
        // Clears any remaining cards, sets a black background, shows the no-items text and hides
        // the progress bar.
        collectionAdapter.clear()
        backgroundManagerDelegate.setBackgroundColor(R.color.black)
        noItemsView.visibility = View.VISIBLE
        progressBarManager.hide()
    }

    override fun showError() {
        router.showErrorFragment(this)
    }

    /**
     * The error type is ignored, and every retry reloads all data through the presenter.
     */
    override fun closeAndNotifyRetry(errorType: ErrorType) {
        presenter.loadData()
    }

    override fun showLoadMoreError(errorMessage: String) {
        Toasty.error(requireContext(), errorMessage).show()
    }

    override fun showProgress() {
        progressBarManager.show()
    }

    override fun onFilterApplied() {
        filtersAdapter.notifyItemsChanged()
    }

    override fun onFilterItemSelected(filterData: FilterData): Boolean {
        presenter.applyFilter(filterData)
        return true
    }

    /**
     * Setting a new filter row also empties the grid, and the presenter of the first filter card
     * receives the whole filter list.
     */
    override fun updateFilterButton(filterItemsRow: List<FilterItem>) {
        collectionAdapter.clear()
        filtersAdapter.clear()
        filtersAdapter.addAll(0, filterItemsRow)
        (filtersAdapter.getPresenter(filtersAdapter[0]) as FilterCardPresenter).filterItems = filterItemsRow
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
