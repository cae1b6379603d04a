/*
 * Styles a Leanback guided list of channels, where each row is either a loading row or a channel
 * row. getItemViewType maps an action with id 2 to the loading type. onProvideItemLayoutId and
 * onCreateViewHolder pick the layout and holder for that type. onBindViewHolder then fills channel
 * rows from a GuidedChannelAction's channel and optional epg, and marks the action with id 1 as
 * the current channel.
 */
package com.tordaria.zabava.ui.tvcard.channelselect

import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.tordaria.zabava.utils.dpToPx
import com.tordaria.zabava.utils.ext.loadImage
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.ext.view.show
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.timesync.formatDateRussian

class ChannelItemStylist : GuidedActionsStylist() {

    override fun onProvideItemLayoutId(i: Int): Int {
        return if (i == loadingViewType) R.layout.channel_action_item_loading else R.layout.channel_action_item_row
    }

    override fun getItemViewType(action: GuidedAction?): Int {
        // A null action has a null id, so it falls through to the row type.
        return if (action?.id == 2L) {
            loadingViewType
        } else {
            rowViewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = parent.inflate2(onProvideItemLayoutId(viewType))
        // ChannelViewHolder adds nothing to the base holder, so only the layout differs between
        // the two types.
        if (viewType == loadingViewType) {
            return ViewHolder(v)
        } else {
            return ChannelViewHolder(v)
        }
    }

    override fun onBindViewHolder(vh: ViewHolder, action: GuidedAction) {
        // The base bind runs first, so the values set below override what it put into the title
        // and description.
        super.onBindViewHolder(vh, action)
        // Other actions, including the loading row, keep only the base binding.
        if (action is GuidedChannelAction) {
                val channelNumber = vh.itemView.findViewById<TextView>(R.id.channel_number)
                val number = String.format(Channel.CHANNEL_NUMBER_FORMAT, action.channel.number)
                channelNumber.text = number

                vh.titleView.ellipsize = TextUtils.TruncateAt.END
                vh.titleView.maxLines = 1
                vh.titleView.keyListener = null

                //load image options
                val iconView = vh.iconView
                // The corner radius is 2 dp converted to pixels, with zero margin.
                iconView.clipToOutline = true

                vh.iconView.loadImage(action.channel.fullLogo,
                        RoundedCornersTransformation(2.dpToPx(), 0))

                val currentChannelIndicator = vh.itemView.findViewById<View>(R.id.current_channel_indicator)
                // INVISIBLE keeps the indicator's space reserved when it is hidden.
                currentChannelIndicator.visibility = if (vh.action.id == 1L) View.VISIBLE else View.INVISIBLE

                val channelFavoriteIndicator = vh.itemView.findViewById<ImageView>(R.id.channel_fav_icon)
                channelFavoriteIndicator.visibility = if (action.channel.isFavorite) View.VISIBLE else View.INVISIBLE

                val channelLockIndicator = vh.itemView.findViewById<ImageView>(R.id.channel_lock_icon)
                // The lock icon uses GONE, unlike the other indicators, so its space collapses for
                // unblocked channels.
                channelLockIndicator.visibility = if (action.channel.isBlocked) View.VISIBLE else View.GONE

                val description: TextView = vh.itemView.findViewById(R.id.action_name)
                if (description != null) {
                    //set there broadcast name
                    val epg = action.epg
                    // Without an epg, no start time, programme name or progress is set for the row
                    // here.
                    if (epg != null) {
                        val startTime = epg.startTime.formatDateRussian(timeFormat)

                        vh.descriptionView.text = startTime
                        (vh.descriptionView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0


                        val actionTitle = vh.itemView.findViewById<TextView>(R.id.action_name)
                        // action_name gets the programme name, while titleView keeps the title
                        // from the base bind.
                        actionTitle.text = epg.name

                        val epgProgressbar = vh.itemView.findViewById<ProgressBar>(R.id.channel_progress)
                        epgProgressbar.progress = epg.currentProgress
                        epgProgressbar.show()

                        (vh.titleView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                        vh.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }

                }

            }
        }

    inner class ChannelViewHolder(v: View) : GuidedActionsStylist.ViewHolder(v)

    companion object {
        /**
         * getItemViewType and onProvideItemLayoutId both compare against these values, so they
         * must stay distinct.
         */
        private var rowViewType = 3
        private var loadingViewType = 2
        private var timeFormat = "HH:mm"
    }
}
