/*
 * Shows an `Episode` as a compact card, deriving all state directly from the item instead of an
 * extras function. A purchased episode gets a "purchased" caption with an icon. A partly watched
 * episode gets a progress bar from its media position. A viewed episode gets a dark overlay with a
 * viewed icon. Each branch also resets the views it touches, so recycled cards don't carry over
 * the previous episode's state. The title is fixed at three lines so every card has the same
 * height.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.ui.mediaview.widget.InfoCardView
import com.tordaria.zabava.utils.clampToMinimumWidth
import com.tordaria.zabava.utils.ext.loadImage
import ru.rt.video.app.ext.lang.parseColorOrDefault
import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.isPurchased

class EpisodeMiniCardPresenter(context: Context) :
    AbstractCardPresenter<InfoCardView, Episode>(context) {

    /**
     * Drops the screenshot so a recycled card doesn't briefly show the previous episode's image.
     */
    override fun unbindCardView(cardView: InfoCardView) {
        cardView.findViewById<ImageView>(R.id.episode_image).setImageDrawable(null)
    }

    override fun bindCardView(item: Episode, cardView: InfoCardView) {
        val imageUrl = item.screenshots
        with(cardView) {
            title.text = item.name

            // Comparing with `true` treats null `purchaseOptions` as not purchased.
            if (item.purchaseOptions?.isPurchased() == true) {
                content.compoundDrawablePadding = context.resources.getDimensionPixelSize(ru.rt.video.app.tv1503.R.dimen.purchase_drawable_padding)
                content.text = context.getString(ru.rt.video.app.tv1503.R.string.purchased)
                content.setCompoundDrawablesWithIntrinsicBounds(ru.rt.video.app.tv1503.R.drawable.media_item_purchased_icon, 0, 0, 0)
            } else {
                // Clears the caption and icon so a recycled card doesn't keep a previous
                // "purchased" caption.
                content.text = ""
                content.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            findViewById<ImageView>(R.id.episode_image).loadImage(imageUrl)
            findViewById<ProgressBar>(R.id.episode_progress).visibility = if (item.mediaPosition != null) View.VISIBLE else View.GONE
            // The max is set from `duration` whether or not the bar ends up visible.
            findViewById<ProgressBar>(R.id.episode_progress).max = item.duration
            setBackgroundColor(item.posterBgColor.parseColorOrDefault(backgroundColor))

            // Without a media position, or once viewed, the bar is hidden. Otherwise progress
            // comes from the timepoint, or 0 if it is null. For example, with a timepoint of 600
            // and a duration of 2400, the bar shows with max 2400 and the clamped value of 600.
            if (item.mediaPosition?.isViewed == true || item.mediaPosition == null) {
                findViewById<ProgressBar>(R.id.episode_progress).visibility = View.GONE
            } else {
                findViewById<ProgressBar>(R.id.episode_progress).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.episode_progress).progress =
                    item.duration.clampToMinimumWidth(item.mediaPosition?.timepoint ?: 0)
            }

            // Viewed episodes get a `black_70` overlay carrying the `is_viewed` drawable over the
            // screenshot.
            if (item.mediaPosition?.isViewed == true) {
                findViewById<ImageView>(R.id.episode_foreground_image).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.episode_foreground_image).setBackgroundColor(ContextCompat.getColor(this@EpisodeMiniCardPresenter.context, ru.rt.video.app.tv1503.R.color.black_70))
                findViewById<ImageView>(R.id.episode_foreground_image).setImageDrawable(
                    this@EpisodeMiniCardPresenter.context.resources.getDrawable(ru.rt.video.app.tv1503.R.drawable.is_viewed, null)
                )
            } else {
                findViewById<ImageView>(R.id.episode_foreground_image).background?.clearColorFilter()
                // The overlay is hidden for unviewed episodes so a recycled card doesn't stay
                // dimmed.
                findViewById<ImageView>(R.id.episode_foreground_image).visibility = View.GONE
            }
        }
    }

    override fun createCardView(parent: ViewGroup): InfoCardView {
        val cardView = LayoutInflater.from(context).inflate(ru.rt.video.app.tv1503.R.layout.episode_mini_card_view, parent, false) as InfoCardView
        // Setting both min and max lines to 3 fixes the title height, so cards line up whether
        // titles are short or long.
        cardView.title.maxLines = 3
        cardView.title.minLines = 3
        return cardView
    }
}
