/*
 * Shows an episode `MediaItem` as a focusable info card with a title, screenshot, poster
 * background colour, an optional label with a left icon, a viewed icon and a progress bar. The
 * extras function is given at construction and called on every bind, so the label, viewed state
 * and progress are recomputed per item. Unbinding clears the image and cancels any pending Glide
 * load, so recycled cards start empty.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.ui.mediaview.widget.InfoCardView
import com.tordaria.zabava.utils.Extras
import com.tordaria.zabava.utils.clampToMinimumWidth
import com.tordaria.zabava.utils.ext.loadImage
import ru.rt.video.app.ext.content.drawable
import ru.rt.video.app.ext.lang.parseColorOrDefault
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.tv1503.R

class EpisodeCardPresenter(
        context: Context,
        private val buildExtrasFunc: Function1<MediaItem, Extras>
) : AbstractCardPresenter<InfoCardView, MediaItem>(context, R.style.CustomContentCardTheme) {

    override fun unbindCardView(cardView: InfoCardView) {
        cardView.findViewById<ImageView>(R.id.episode_image).setImageDrawable(null)
        // Cancels any pending Glide request for this view, so a late response can't land in a card
        // already rebound to another episode.
        Glide.with(context).clear(cardView.findViewById<ImageView>(R.id.episode_image))
    }

    override fun bindCardView(item: MediaItem, cardView: InfoCardView) {
        val imageUrl = item.screenshots ?: null
        with(cardView) {
            findViewById<TextView>(R.id.episode_title).text = item.name
            findViewById<ImageView>(R.id.episode_image).loadImage(imageUrl)
            setBackgroundColor(item.posterBgColor.parseColorOrDefault(backgroundColor))
            val extras = buildExtrasFunc.invoke(item)
            // Text and compound drawables are reset before applying the label, because recycled
            // cards would otherwise keep the previous episode's label and icon.
            findViewById<TextView>(R.id.episode_description).text = ""
            findViewById<TextView>(R.id.episode_description).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            extras.label?.let { label ->
                findViewById<TextView>(R.id.episode_description).text = label.text
                // A `drawableResId` of 0 means no icon, so the left drawable stays cleared.
                if (label.drawableResId != 0) {
                    findViewById<TextView>(R.id.episode_description)
                        .setCompoundDrawablesWithIntrinsicBounds(label.drawableResId, 0, 0, 0)
                }
            }

            val viewedIcon = cardView.findViewById<ImageView>(R.id.iv_viewed)
            viewedIcon.visibility = if (extras.viewed) View.VISIBLE else View.GONE

            // The progress bar appears only when the episode is not viewed and the extras report
            // nonzero progress. The bar's max is `item.duration`, and its value is
            // `extras.progress` passed through `clampToMinimumWidth` against that duration.
            if (!extras.viewed && extras.progress != 0) {
                findViewById<ProgressBar>(R.id.episode_progress).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.episode_progress).max = item.duration
                findViewById<ProgressBar>(R.id.episode_progress).progress =
                    item.duration.clampToMinimumWidth(extras.progress)
            } else {
                findViewById<ProgressBar>(R.id.episode_progress).visibility = View.GONE
            }
        }
    }

    /**
     * Inflated unattached and made focusable for D-pad selection, with the same semi-transparent
     * `black_50` info area as the other content cards.
     */
    override fun createCardView(parent: ViewGroup): InfoCardView {
        val cardView = LayoutInflater.from(context).inflate(R.layout.episode_card_view, parent, false) as InfoCardView
        cardView.isFocusable = true
        cardView.isFocusableInTouchMode = true
        cardView.infoArea.background = context.drawable(R.color.black_50)
        return cardView
    }
}
