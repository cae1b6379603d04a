/*
 * Binds MediaItem data into MediaItemCardView cards. Each bind asks buildExtrasFunc for an Extras
 * value that drives the label, viewed marker, progress bar and rating, while the item supplies
 * title, logo, duration and poster colour. unbindCardView undoes the image load, background and
 * label text on recycling; the rest is overwritten on the next bind because every branch of
 * bindCardView writes it.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import android.graphics.Color
import androidx.leanback.widget.BaseCardView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.ui.mediaview.widget.MediaItemCardView
import com.tordaria.zabava.utils.Extras
import com.tordaria.zabava.utils.clampToMinimumWidth
import com.tordaria.zabava.utils.ext.loadImage
import java.io.Serializable
import ru.rt.video.app.ext.content.color
import ru.rt.video.app.ext.lang.parseColorOrDefault
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.tv1503.R

open class MediaItemCardPresenter @JvmOverloads constructor(
        context: Context,
        private val buildExtrasFunc: (MediaItem) -> Extras = { Extras() }
) : AbstractCardPresenter<BaseCardView, Serializable>(context) {

    final override fun unbindCardView(cardView: BaseCardView) {
        val itemView = cardView as MediaItemCardView
        // Clearing the Glide request first stops a late load from drawing an old logo into the
        // reused card.
        Glide.with(itemView.context).clear(itemView.image)
        itemView.image.setImageDrawable(null)
        itemView.setBackgroundColor(itemView.context.color(R.color.default_card_presenter_background))
        itemView.label.text = ""
    }

    final override fun bindCardView(mediaItem: Serializable, cardView: BaseCardView) {
        // Both casts throw ClassCastException if the item is not a MediaItem or the card did not
        // come from createCardView.
        mediaItem as MediaItem
        cardView as MediaItemCardView

        val extras = buildExtrasFunc(mediaItem)

        // With a label the title gets one line, without one it gets two; the else branch also
        // clears the icon so a recycled card keeps no old label drawable.
        if (extras.label != null) {
            cardView.label.text = extras.label.text
            cardView.label.setCompoundDrawablesWithIntrinsicBounds(extras.label.drawableResId, 0, 0, 0)
            cardView.title.maxLines = 1
        } else {
            cardView.label.text = ""
            cardView.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            cardView.title.maxLines = 2
        }

        cardView.viewed.visibility = if (extras.viewed) View.VISIBLE else View.GONE
        // Progress shows only for unwatched items with nonzero extras.progress; the bar's max is
        // the item duration and its value comes from clampToMinimumWidth on that duration.
        if (!extras.viewed && extras.progress != 0) {
            cardView.progress.visibility = View.VISIBLE
            cardView.progress.max = mediaItem.duration
            cardView.progress.progress = mediaItem.duration.clampToMinimumWidth(extras.progress)
        } else {
            cardView.progress.visibility = View.GONE
        }

        if (extras.rating == null) {
            cardView.rating.visibility = View.GONE
        } else {
            cardView.rating.text = extras.rating
            cardView.rating.visibility = View.VISIBLE
        }

        val imageUrl = mediaItem.logo
        cardView.title.text = mediaItem.name
        cardView.image.loadImage(imageUrl)

        cardView.findViewById<RelativeLayout>(com.tordaria.zabava.tv.R.id.media_item_info).setBackgroundColor(Color.TRANSPARENT)
        // posterBgColor is parsed with the presenter's backgroundColor passed as the fallback.
        cardView.setBackgroundColor(mediaItem.posterBgColor.parseColorOrDefault(backgroundColor))
    }

    final override fun createCardView(parent: ViewGroup): BaseCardView = MediaItemCardView(context)
}
