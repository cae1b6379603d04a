/*
 * Developer menu built as a single Leanback row of plain text cards. Each card's label is also its
 * identity: the click listener compares the clicked string with the same companion constants to
 * pick an action. Actions open the API or spy log screen, the EPG or the QA screen through the
 * injected router, start the reminders screen directly, or throw an exception.
 */
package com.tordaria.zabava.ui.developer

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.core.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tordaria.zabava.ui.developer.logs.LogsActivity
import com.tordaria.zabava.ui.developer.reminders.ReminderDevelopActivity
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import javax.inject.Inject
import ru.rt.video.app.tv1503.R

class DeveloperFragment : RowsSupportFragment() {

    @Inject
    lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before any click can reach the listener, because the listener uses
        // router.
        getActivityComponent().inject(this)
        onItemViewClickedListener = ItemViewClickedListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focused cards zoom by the large factor.
        val rowsAdapter = ArrayObjectAdapter(ListRowPresenter(FocusHighlight
                .ZOOM_FACTOR_LARGE))

        // The menu has one row, with header id 1.
        val header = HeaderItem(1, "Dev settings")
        val gridRowAdapter = ArrayObjectAdapter(GridItemPresenter())
        gridRowAdapter.add(logsTitle)
        gridRowAdapter.add(spyLogsTitle)
        gridRowAdapter.add(epgTitle)
        gridRowAdapter.add(notificationsTitle)
        gridRowAdapter.add(qaFragmentTitle)
        gridRowAdapter.add(crashTitle)

        rowsAdapter.add(ListRow(header, gridRowAdapter))
        adapter = rowsAdapter
        // Reports to the hosting fragment that the rows are in place.
        mainFragmentAdapter.fragmentHost.notifyDataReady(mainFragmentAdapter)
    }

    private inner class ItemViewClickedListener : OnItemViewClickedListener {
        override fun onItemClicked(itemViewHolder: Presenter.ViewHolder, item: Any, rowViewHolder: RowPresenter.ViewHolder, row: Row) {
            // Labels are matched by string equality, so two entries with the same text would
            // always run the first matching branch.
            if (item is String) {
                if (item == logsTitle) {
                    router.startIntent(LogsActivity.createApiLogIntent(requireActivity()))
                } else if (item == spyLogsTitle) {
                    router.startIntent(LogsActivity.createSpyLogIntent(requireActivity()))
                } else if (item == epgTitle) {
                    router.openEpg()
                } else if (item == notificationsTitle) {
                    // The reminders screen is launched through the context rather than the router.
                    val activity = requireContext()
                    activity.startActivity(Intent(activity, ReminderDevelopActivity::class.java))
                } else if (item == qaFragmentTitle) {
                    router.openQa()
                } else if (item == crashTitle) {
                    // The exception leaves the click callback on the UI thread uncaught, so the
                    // app stops.
                    throw Exception("Test Crash exception")
                }
            }
        }
    }

    private inner class GridItemPresenter : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
            val textView = TextView(parent.context)
            // The size is in raw pixels (200 by 200), not density-independent units.
            textView.layoutParams = ViewGroup.LayoutParams(cardWidth, cardHeight)
            textView.isFocusable = true
            textView.isFocusableInTouchMode = true
            textView.setBackgroundColor(ContextCompat.getColor(requireContext(),
                    R.color.default_background))
            textView.setTextColor(Color.WHITE)
            textView.gravity = Gravity.CENTER
            return Presenter.ViewHolder(textView)
        }

        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
            (viewHolder.view as TextView).text = item as String
        }

        override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}
    }

    /**
     * Renaming any of these labels changes both the card text and the branch it selects.
     */
    companion object {
        private var cardWidth = 200
        private var cardHeight = 200
        private var logsTitle = "Logs"
        private var spyLogsTitle = "Spy logs"
        private var epgTitle = "Epg"
        private var notificationsTitle = "Уведомления"
        private var qaFragmentTitle = "QA фрагмент"
        private var crashTitle = "Сломать приложение"
    }
}
