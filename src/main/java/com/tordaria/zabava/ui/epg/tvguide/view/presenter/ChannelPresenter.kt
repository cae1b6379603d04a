/*
 * Binds a ChannelEpgDataPair to a channel card that shows number, logo, favourite and lock icons
 * and the current programme. A real programme shows name, genre, start time and progress; a fake
 * one shows a live label and a message and hides time and progress. The view's enabled state dims
 * logo, number and favourite icon.
 */
package com.tordaria.zabava.ui.epg.tvguide.view.presenter

import androidx.leanback.widget.Presenter
import android.view.View
import android.view.ViewGroup
import com.tordaria.zabava.utils.dpToPx
import com.tordaria.zabava.utils.ext.clearImage
import com.tordaria.zabava.utils.ext.loadImage
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.epg_channel_card.view.*
import ru.rt.video.app.ext.content.drawable
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.timesync.formatDateRussian

class ChannelPresenter : Presenter() {

    companion object {
        /**
         * imageAlpha values on the 0 to 255 scale for the logo of disabled and enabled cards.
         */
        private const val NORMAL_ALPHA = 77
        private const val MAXIMUM_ALPHA = 255
        /**
         * View.alpha values on the 0 to 1 scale for the number and favourite icon.
         */
        private const val HALF_ALPHA = 0.5f
        private const val FULL_ALPHA = 1f
        /**
         * In dp; used as the logo corner radius and also as the genre bottom margin for real
         * programmes.
         */
        private const val BORDER_RADIUS = 2
        private const val PROGRAM_TYPE_BOTTOM_MARGIN = 10
    }

    class ChannelViewHolder(view: View) : ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ChannelViewHolder(parent.inflate2(R.layout.epg_channel_card))
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        viewHolder.view.channel_logo.clearImage()
        // Emptying the image is what lets the next bind pass the empty-logo check and load the new
        // channel's logo.
        viewHolder.view.channel_logo.setImageDrawable(null)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Destructuring needs a ChannelEpgDataPair; any other item throws ClassCastException.
        val (channel, epgData) = item as ChannelEpgDataPair
        val epg = epgData.epg
        val epgGenre = epgData.epgGenre

        with((viewHolder as ChannelViewHolder).view) {
            channel_number.text = String.format(Channel.CHANNEL_NUMBER_FORMAT, channel.number)

            // A logo that is already shown is not reloaded; the placeholder and error images are
            // the same rounded shape.
            if (channel_logo.drawable == null) {
                channel_logo.loadImage(
                    channel.fullLogo,
                    placeholderDrawable = context.drawable(R.drawable.channels_item_rounded_corners),
                    errorDrawable = context.drawable(R.drawable.channels_item_rounded_corners),
                    centerCrop = true,
                    transformations = *arrayOf(RoundedCornersTransformation(BORDER_RADIUS.dpToPx(), 0))
                )
            }

            // isEnabled is the card view's own enabled state, read only at bind time, so a later
            // change shows only after a rebind.
            channel_logo.imageAlpha = if (isEnabled) MAXIMUM_ALPHA else NORMAL_ALPHA
            channel_number.alpha = if (isEnabled) FULL_ALPHA else HALF_ALPHA

            if (channel.isFavorite) {
                channel_fav_icon.visibility = View.VISIBLE
                channel_fav_icon.alpha = if (isEnabled) FULL_ALPHA else HALF_ALPHA
            } else {
                channel_fav_icon.visibility = View.GONE
            }

            if (!epg.isFake) {
                program_name.text = if (epg.name.isEmpty()) channel.name else epg.name
                // Clears the live icon that a recycled card may still carry from a fake binding.
                program_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                program_type.text = epgGenre?.name

                (program_type.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    BORDER_RADIUS.dpToPx()

                program_start_time.visibility = View.VISIBLE
                program_start_time.text = epg.startTime.formatDateRussian("HH:mm")

                program_progress.visibility = View.VISIBLE
                program_progress.progress = epg.currentProgress
            } else {
                program_name.text = context.getString(R.string.live)
                program_name.setCompoundDrawablesWithIntrinsicBounds(
                    context.drawable(R.drawable.live_big),
                    null,
                    null,
                    null
                )
                program_type.text = context.getString(R.string.cant_get_current_epg)
                program_type.text = context.getString(R.string.cant_get_current_epg)

                (program_type.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    PROGRAM_TYPE_BOTTOM_MARGIN.dpToPx()

                // INVISIBLE rather than GONE keeps the space of time and progress reserved in the
                // layout.
                program_start_time.visibility = View.INVISIBLE
                program_progress.visibility = View.INVISIBLE
            }

            // Set on every bind, so a recycled card never keeps the previous channel's lock state.
            lock_icon.visibility = if (channel.isBlocked) View.VISIBLE else View.INVISIBLE

        }
    }
}
