/*
 * Renders a Date item as a day heading in the program guide list. It formats the date with the
 * weekday, day and month pattern and trims the result. The holder class adds nothing to the plain
 * Leanback holder.
 */
package com.tordaria.zabava.ui.epg.tvguide.view.presenter

import androidx.leanback.widget.Presenter
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.epg_date.view.*
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.timesync.formatDateRussian
import java.util.Date

class EpgDatePresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val v = parent.inflate2(R.layout.epg_date)
        return EpgDatePresenter.DateViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val date = item as Date
        val v = viewHolder.view
        // The trim removes any leading or trailing whitespace that the formatter leaves around the
        // text.
        v.date.text = date.formatDateRussian(dateFormat).trim()
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {}

    class DateViewHolder(view: View) : Presenter.ViewHolder(view)

    companion object {
        /**
         * Full weekday name, a two-digit day and the full month name.
         */
        private val dateFormat = "EEEE, dd MMMM"
    }
}
