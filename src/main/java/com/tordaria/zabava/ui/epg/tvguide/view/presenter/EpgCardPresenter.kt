/*
 * Fills a reused Leanback card from an EpgData item. A fake program gets a placeholder layout with
 * a live icon and a "can't get current program" line. A real program shows its start time, name
 * and genre, plus a live badge and progress bar if it is the current one. Both branches set each
 * view's visibility, text, icon and margin again, so nothing from an earlier item stays on a
 * reused card. After the branch, the name colour follows the future flag and the background
 * follows selection.
 */
package com.tordaria.zabava.ui.epg.tvguide.view.presenter

import androidx.leanback.widget.Presenter
import android.view.View
import android.view.ViewGroup
import com.tordaria.zabava.utils.dpToPx
import kotlinx.android.synthetic.main.epg_card.view.*
import ru.rt.video.app.ext.content.color
import ru.rt.video.app.ext.content.drawable
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.networkdata.data.EpgData
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.timesync.formatDateRussian

class EpgCardPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val v = parent.inflate2(R.layout.epg_card)
        return EpgViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        val epgItem = item as EpgData
        val epg = epgItem.epg
        val br = epgItem.epgGenre
        val v = (viewHolder as EpgViewHolder).view
        // Hidden up front, and only the current-program branch shows it again, so a reused card
        // never keeps an old badge.
        v.live.visibility = View.GONE
        val timeView = v.epg_start_time
        if (epg.isFake) {
            timeView.visibility = View.GONE
            v.epg_name.text = v.epg_name.context.getString(R.string.live)
            val p = v.epg_name.layoutParams as ViewGroup.MarginLayoutParams
            // Margins change the existing layout params in place, so each branch must set its own
            // value: 18dp here against 1dp for real programs.
            p.topMargin = 18.dpToPx()
            v.epg_name.setCompoundDrawablesWithIntrinsicBounds(
                v.epg_name.context.drawable(R.drawable.live_big), null, null, null
            )

            v.epg_type.text = v.epg_type.context.getString(R.string.cant_get_current_epg)
            val t = v.epg_type.layoutParams as ViewGroup.MarginLayoutParams
            t.bottomMargin = 12.dpToPx()
            v.epg_progress.visibility = View.GONE

        } else {
            timeView.visibility = View.VISIBLE
            // Uses timeFormat, so a start at half past seven in the evening shows as 19:30.
            timeView.text = epg.startTime.formatDateRussian(timeFormat)
            v.epg_name.text = epg.name
            v.epg_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            val p = v.epg_name.layoutParams as ViewGroup.MarginLayoutParams
            p.topMargin = 1.dpToPx()
            // The genre may be null, and then the type line is left without text.
            v.epg_type.text = br?.name
            val t = v.epg_type.layoutParams as ViewGroup.MarginLayoutParams
            t.bottomMargin = 2.dpToPx()

            if (epg.isCurrentEpg) {
                v.live.visibility = View.VISIBLE
                v.epg_progress.visibility = View.VISIBLE
                // The progress value is passed on unchanged. The bar is hidden again for programs
                // that are not current.
                v.epg_progress.setProgress(epg.currentProgress)
            } else {
                v.epg_progress.visibility = View.GONE
            }
        }
        // Programs that have not started yet get the dimmer white_70 colour.
        v.epg_name.setTextColor(v.context.color(if (epg.isFutureEpg) R.color.white_70 else R.color.white))
        val resource = if (epgItem.isSelected) R.drawable.charcoal_rounded_background else R.drawable.epg_background
        v.background = v.context.drawable(resource)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {}

    class EpgViewHolder(view: View) : Presenter.ViewHolder(view)

    companion object {
        /**
         * A 24-hour clock with hours and minutes only.
         */
        private val timeFormat = "HH:mm"
    }
}
