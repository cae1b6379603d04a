/*
 * Leanback details fragment that shows upcoming EPG cards in a four-column grid and toggles a
 * reminder when a card is clicked. onCreate injects the dependencies, builds one CollectionGridRow
 * backed by itemsAdapter and wires up the click listener. onViewCreated then attaches the
 * presenter, which fills itemsAdapter through showEpgs. The presenter's subscriptions are cleared
 * in onDestroyView.
 */
package com.tordaria.zabava.ui.developer.reminders

import android.os.Bundle
import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.GridRowPresenter
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import android.view.View
import android.view.ViewGroup
import com.tordaria.zabava.dagger.reminders.RemindersModule
import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter
import com.tordaria.zabava.ui.reminders.view.RemindersListFragment
import com.tordaria.zabava.utils.clearHeaderPresenter
import com.tordaria.zabava.utils.getActivityComponent
import es.dmoral.toasty.Toasty
import ru.rt.video.app.networkdata.data.Epg
import javax.inject.Inject

class RemindersDevelopFragment : DetailsSupportFragment(), ReminderDevelopView {

    @Inject
    lateinit var presenter: ReminderDevelopPresenter

    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector

    @Inject
    lateinit var epgCardPresenter: EpgCardPresenter

    @Inject
    lateinit var itemViewClickedListener: ItemViewClickedListener

    private lateinit var rowsAdapter: ArrayObjectAdapter

    private lateinit var itemsAdapter: ArrayObjectAdapter

    override fun showMessage(message: String) {
        Toasty.success(requireContext(), message).show()
    }

    override fun showEpgs(items: List<Epg>) {
        // Appends after the current last item instead of replacing, so every presenter attach adds
        // its programs after any already shown.
        itemsAdapter.addAll(itemsAdapter.size(), items)
    }

    override fun showError(errorMessage: String) {
        Toasty.error(requireContext(), errorMessage).show()
    }

    override fun onDestroyView() {
        // Clears the presenter's subscriptions before the view is torn down, so their callbacks
        // stop reaching this fragment.
        presenter.disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching here means the load starts only once the view and the adapters built in
        // onCreate exist.
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the lines below, because they read the lateinit fields it
        // fills.
        this.getActivityComponent().createRemindersComponent(RemindersModule)
            .inject(this)

        // Registers the EPG card presenter in the shared selector's cache under the Epg class, so
        // Epg items in itemsAdapter are rendered with it.
        cardPresenterSelector.presenterCache[Epg::class.java] = epgCardPresenter

        val rowsPresenterSelector = ClassPresenterSelector()

        // Four columns, with the select effect disabled for the grid row.
        val gridPresenter = GridRowPresenter(4, false).apply {
            selectEffectEnabled = false
        }

        val filterRowPresenter = object : ListRowPresenter(0) {

            override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
                val rowViewHolder = super.createRowViewHolder(parent) as ListRowPresenter.ViewHolder
                rowViewHolder.gridView.horizontalSpacing = 0
                return rowViewHolder
            }
        }
        filterRowPresenter.clearHeaderPresenter().selectEffectEnabled = false
        // rowsAdapter holds a single CollectionGridRow, and this mapping renders it with
        // gridPresenter.
        rowsPresenterSelector.addClassPresenter(RemindersListFragment.CollectionGridRow::class.java, gridPresenter)

        // Items are shown through cardPresenterSelector, which by this point already knows about
        // Epg.
        itemsAdapter = ArrayObjectAdapter(cardPresenterSelector)

        rowsAdapter = ArrayObjectAdapter(rowsPresenterSelector)
        rowsAdapter.add(RemindersListFragment.CollectionGridRow(itemsAdapter))

        adapter = rowsAdapter
        // Card clicks are routed to toggleReminder.
        itemViewClickedListener.onItemClickedListener = { toggleReminder(it) }
        onItemViewClickedListener = itemViewClickedListener

    }

    /**
     * Only Epg items trigger a presenter call and return true. Any other clicked item returns
     * false and nothing happens.
     */
    private fun toggleReminder(item: Any): Boolean {
        if (item is Epg) {
            presenter.updateReminder(item)
            return true
        }
        return false
    }

}
