/*
 * Renders the rows of a leanback guided-step list of TV programs: GuidedEpgAction actions get the
 * program layout, and all other actions get the date-header layout. getItemViewType picks the type
 * from the action's class, and onCreateViewHolder inflates the matching layout and wraps it in the
 * matching holder. onBindViewHolder fills in time, title, genre, logo and live markers for
 * programs, or the title text for dates.
 */
package com.tordaria.zabava.ui.tvcard.epgselect

import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.core.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import com.tordaria.zabava.utils.ext.loadImage
import kotlinx.android.synthetic.main.epg_action_item.view.*
import kotlinx.android.synthetic.main.epg_date_action_item.view.*
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.timesync.formatDateRussian

class EpgItemStylist : GuidedActionsStylist() {
    /**
     * The false argument tells the leanback ViewHolder that this row is not a sub-action.
     */
    inner class EpgViewHolder(v: View) : GuidedActionsStylist.ViewHolder(v, false)

    inner class DateViewHolder(v: View) : GuidedActionsStylist.ViewHolder(v, false)

    /**
     * View type 0 is a program row and 1 is a date row; timeFormat is shared by every instance and
     * read on each bind.
     */
    companion object {
        val epgViewType = 0
        val dateViewType = epgViewType + 1
        var timeFormat = "HH:mm"
    }

    /**
     * Receives the view type from onCreateViewHolder, so 0 maps to the program layout and any
     * other value to the date layout.
     */
    override fun onProvideItemLayoutId(displayLayoutMode: Int) =
            if (displayLayoutMode == epgViewType) R.layout.epg_action_item else R.layout.epg_date_action_item

    override fun getItemViewType(action: GuidedAction) =
            if (action is GuidedEpgAction) epgViewType else dateViewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidedActionsStylist.ViewHolder {
        val holder = parent.inflate2(onProvideItemLayoutId(viewType))
        return if (viewType == epgViewType) EpgViewHolder(holder) else DateViewHolder(holder)
    }

    override fun onBindViewHolder(vh: GuidedActionsStylist.ViewHolder, action: GuidedAction) {
        super.onBindViewHolder(vh, action)
        if (action is GuidedEpgAction && vh is EpgViewHolder) {
            val epgData = action.epgData
            val epg = epgData.epg
            val genre = epgData.epgGenre
            vh.itemView.epg_time.text = epg.startTime.formatDateRussian(timeFormat)
            vh.itemView.epg_title.text = epg.name
            vh.itemView.epg_genre.text = genre?.name
            vh.itemView.epg_logo.clipToOutline = true
            vh.itemView.epg_logo.loadImage(epg.logo)
            // Both branches set the colour because rows are recycled, so a row reused for a past
            // or current program must drop the dimmed colour.
            if (epg.isFutureEpg) {
                vh.itemView.epg_title.setTextColor(ContextCompat.getColor(vh.itemView.context, R.color.white_70))
            } else {
                vh.itemView.epg_title.setTextColor(ContextCompat.getColor(vh.itemView.context, R.color.white))
            }
            if (epg.isCurrentEpg) {
                vh.itemView.epg_progress.visibility = View.VISIBLE
                vh.itemView.tv_epg_live.visibility = View.VISIBLE
                vh.itemView.iv_epg_live.visibility = View.VISIBLE
                vh.itemView.epg_progress.progress = epg.currentProgress
            } else {
                // INVISIBLE keeps the progress bar's space in the layout, while the live label and
                // icon collapse with GONE.
                vh.itemView.epg_progress.visibility = View.INVISIBLE
                vh.itemView.tv_epg_live.visibility = View.GONE
                vh.itemView.iv_epg_live.visibility = View.GONE
            }

            vh.itemView.current_epg_indicator.visibility = if (epg.isCurrentEpg) View.VISIBLE else View.GONE
        }
        if (vh is DateViewHolder) {
            vh.itemView.epg_date_text.text = action.title
        }
    }
}
