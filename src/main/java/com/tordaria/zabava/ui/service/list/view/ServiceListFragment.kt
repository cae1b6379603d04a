/*
 * Shows a services screen as leanback rows: row 0 is a tab strip built by showLoadedData, and
 * every row after it is swapped for either a grid of services or media-view rows, depending on the
 * tab that gets selected. Injection happens in onCreate. onViewCreated installs the presenter
 * selector and the rows adapter that every show method writes into. Tab selection goes through the
 * presenter's viewState rather than calling the show methods directly. selectedTab is shared
 * between selection handling and showLoadedData, and it keeps a repeated selection of the same tab
 * from rebuilding rows.
 */
package com.tordaria.zabava.ui.service.list.view

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.CustomListRowPresenter
import androidx.leanback.widget.GridRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.tordaria.zabava.dagger.service.ServiceModule
import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.ItemViewSelectedListener
import com.tordaria.zabava.ui.common.RowClassPresenterSelector
import com.tordaria.zabava.ui.common.moxy.leanback.MvpDetailsFragment
import com.tordaria.zabava.ui.mediaview.MediaViewRowsCreator
import com.tordaria.zabava.ui.mediaview.rowpresenters.CarouselRowPresenter
import com.tordaria.zabava.ui.service.list.ServiceTabItem
import com.tordaria.zabava.ui.service.list.presenter.ServiceListPresenter
import com.tordaria.zabava.ui.service.list.widget.TabCardPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.RowOffsetHelper
import com.tordaria.zabava.utils.clearHeaderPresenter
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.getBackgroundColor

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.ServiceTypeData
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.tv1503.R

import timber.log.Timber

class ServiceListFragment : MvpDetailsFragment(), ServiceListView {

    @Inject lateinit var presenter: ServiceListPresenter
    @Inject lateinit var router: Router
    @Inject lateinit var itemViewClickedListener: ItemViewClickedListener

    @Inject lateinit var itemViewSelectedListener: ItemViewSelectedListener

    @Inject lateinit var presenterSelector: CardPresenterSelector

    /**
     * Assigned only in onViewCreated; every show method reads it, so none may run before the view
     * exists.
     */
    lateinit var rowsAdapter: ArrayObjectAdapter
    /**
     * The last tab landed on, compared by equals; it is null until the first load.
     */
    private var selectedTab: ServiceTabItem? = null

    /**
     * Built on first use without locking, so it should be touched only from the main thread.
     */
    private val rowAlignmentHelper by lazy(LazyThreadSafetyMode.NONE) {
        RowOffsetHelper.create(rowsSupportFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate, so the lateinit fields are set before base setup
        // runs, including the presenter that the binder returns from providePresenter.
        getActivityComponent().createServiceComponent(ServiceModule).inject(this)
        super.onCreate(savedInstanceState)

        // showLoadedData casts the tab row's presenter to TabCardPresenter, which holds only
        // because this entry maps ServiceTabItem to it.
        presenterSelector.presenterCache[ServiceTabItem::class.java] = TabCardPresenter(requireContext())
        setSearchAffordanceColor(requireContext().getBackgroundColor())
        // The filter returns true only for ServiceTabItem. For a TargetScreen it first moves row
        // 0's selection, to item 1 when the title equals the literal below and to item 2
        // otherwise, then returns false.
        itemViewClickedListener.setFilter {
            Timber.d(it.toString())
            if (it is TargetScreen) {
                // Moves the selection inside the top row depending on the clicked screen
                when (it.title) {
                    "Все ТВ пакеты" -> rowsSupportFragment.setSelectedPosition(0, true, ListRowPresenter.SelectItemViewHolderTask(1))
                    else -> rowsSupportFragment.setSelectedPosition(0, true, ListRowPresenter.SelectItemViewHolderTask(2))
                }
            }
            it is ServiceTabItem
        }
        setOnItemViewClickedListener(itemViewClickedListener)
        setOnItemViewSelectedListener(object : BaseOnItemViewSelectedListener<Any> {
            override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Any?) {
                rowAlignmentHelper.applyRowOffset(row as Row)

                // Only a tab different from selectedTab swaps the lower rows; reselecting the same
                // tab or focusing a grid card skips this.
                if (item is ServiceTabItem && selectedTab != item) {
                    selectedTab = item
                    // With tabs 0, 5 and 7, selecting 5 shows type 5's services. The popular tab
                    // has id 0, so it matches nothing unless a type has id 0, and it falls back to
                    // the media view.
                    val selectedServices = presenter.serviceTypes.find { it.item.id == item.id }
                    if (selectedServices != null) {
                        presenter.viewState.showServicesGrid(selectedServices.services)
                    } else {
                        val mediaView = presenter.mediaView
                        presenter.viewState.showMediaView(mediaView!!)
                    }
                }
                // Runs for every selection, outside the tab check, so the background follows any
                // focused item.
                itemViewSelectedListener.updateBackgroundImage(item)
            }
        })
        setOnSearchClickedListener(View.OnClickListener {
            router.openSearchEmpty()
        })
    }

    override fun onDestroyView() {
        itemViewClickedListener.release()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on each start, using the offset the helper resolves for 0.
        rowsSupportFragment.setAlignment(rowAlignmentHelper.resolveOffset(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(R.string.all_services_screen_title)

        // Tab strip: zero spacing between cards, header presenter cleared, and no dim effect on
        // selection.
        val filtersRowPresenter = object : CustomListRowPresenter(0, false) {
            override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
                val rowViewHolder = super.createRowViewHolder(parent)
                (rowViewHolder as ListRowPresenter.ViewHolder).gridView.horizontalSpacing = 0
                return rowViewHolder
            }
        }.clearHeaderPresenter()
        filtersRowPresenter.selectEffectEnabled = false

        val rowPresenter = ListRowPresenter(4)
        val rowsPresenterSelector = RowClassPresenterSelector(rowPresenter).apply {
            val carouselRowPresenter = CarouselRowPresenter(requireContext())
            presentersByRowClass[MediaViewRowsCreator.CarouselListRow::class.java] = carouselRowPresenter
            presentersByRowClass[ServiceGridRow::class.java] = GridRowPresenter(4, true, false)
            presentersByRowClass[FilterListRow::class.java] = filtersRowPresenter
            presentersByRowClass[MediaViewRowsCreator.ServiceListRow::class.java] = CustomListRowPresenter(4, false)
        }

        // Per-class window offsets, read by applyRowOffset when a row of that class gets selected.
        rowAlignmentHelper.apply {
            setOffsetForClass(MediaViewRowsCreator.ServiceListRow::class.java, resources.getDimensionPixelSize(R.dimen.service_window_offset))
            setOffsetForClass(ServiceGridRow::class.java, resources.getDimensionPixelSize(R.dimen.services_grid_window_offset))
            setOffsetForClass(FilterListRow::class.java, resources.getDimensionPixelSize(R.dimen.filters_window_offset))
        }
        rowsAdapter = ArrayObjectAdapter(rowsPresenterSelector)
        adapter = rowsAdapter
    }

    /**
     * Header-less row types whose class keys the presenter and offset lookups.
     */
    inner class ServiceGridRow(adapter: ObjectAdapter) : ListRow(null, adapter)

    inner class FilterListRow(adapter: ObjectAdapter) : ListRow(null, adapter)

    override fun showServicesGrid(services: List<Service>) {
        /**
         * Keeps the tab row at index 0. ArrayObjectAdapter clamps the count, so with 3 rows this
         * removes indices 1 and 2.
         */
        if (rowsAdapter.size() > 0) {
            rowsAdapter.removeItems(1, rowsAdapter.size())
        }
        val servicesAdapter = ArrayObjectAdapter(presenterSelector)
        servicesAdapter.addAll(0, services)
        /**
         * Insertion at index 1 needs the tab row to be present at index 0 already.
         */
        rowsAdapter.add(1, ServiceGridRow(servicesAdapter))
    }

    override fun showErrorMessage(message: String) {
        Toasty.error(requireContext(), message).show()
    }

    override fun showMediaView(mediaView: MediaView) {
        if (rowsAdapter.size() > 0) {
            rowsAdapter.removeItems(1, rowsAdapter.size())
        }
        // The adapter, trimmed to the tab row, is passed on to be filled with the media view's
        // rows.
        MediaViewRowsCreator(mediaView, presenterSelector, activity).fillRows(rowsAdapter)
    }

    override fun showLoadedData(mediaView: MediaView, items: List<ServiceTypeData>) {
        // showLoadedData rebuilds all rows. Setting selectedTab to the first tab means that tab's
        // first selection does not trigger showServicesGrid or showMediaView.
        rowsAdapter.removeItems(0, rowsAdapter.size())
        val tabsAdapter = ArrayObjectAdapter(presenterSelector)

        val tabItems = mutableListOf<ServiceTabItem>()
        // The popular tab uses id 0 and is added before the others, so first() below has an item
        // even when items is empty.
        tabItems.add(ServiceTabItem(0, getString(R.string.popular_services)))
        items.forEach {
            tabItems.add(ServiceTabItem(it.item.id, it.item.name))
        }
        selectedTab = tabItems.first()

        tabsAdapter.addAll(0, tabItems)
        (tabsAdapter.getPresenter(tabsAdapter.get(0)) as TabCardPresenter).run {
            this.items = tabItems
        }
        // With all rows cleared, this append puts the tab row at index 0.
        rowsAdapter.add(FilterListRow(tabsAdapter))
    }

    override fun showProgress() {
        // Progress is shown only when the background view is a FrameLayout.
        if (getBackgroundView() is FrameLayout) {
            // Inflating with the FrameLayout as root attaches the spinner to it.
            requireActivity().layoutInflater.inflate(R.layout.progress_bar, getBackgroundView() as FrameLayout)
        }
    }

    override fun hideProgress() {
        // Clears every child of the background view, not only the spinner.
        if (getBackgroundView() is FrameLayout) {
            (getBackgroundView() as FrameLayout).removeAllViews()
        }
    }

    companion object
}
