/*
 * Binds a Season to a MediaItemCardView in a leanback row. The title shows the season number, and
 * the label shows either a purchased mark with an icon or an episode count. The poster image and
 * background color come from the season, and unbinding clears all of these so a recycled card
 * shows nothing stale.
 */
package com.tordaria.zabava.ui.mediaitem.seasons.view

import android.content.Context
import androidx.leanback.widget.BaseCardView
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.ui.mediaview.widget.MediaItemCardView
import com.tordaria.zabava.utils.ext.loadImage
import java.io.Serializable
import ru.rt.video.app.ext.content.color
import ru.rt.video.app.ext.lang.parseColorOrDefault
import ru.rt.video.app.networkdata.data.Season
import ru.rt.video.app.networkdata.data.isAvailableToWatch
import ru.rt.video.app.tv1503.R

class SeasonPosterCardPresenter(context: Context) : AbstractCardPresenter<BaseCardView, Serializable>(context) {

    override fun createCardView(parent: ViewGroup) = MediaItemCardView(context)

    override fun bindCardView(item: Serializable, view: BaseCardView) {
        val season = item as Season
        val cardView = view as MediaItemCardView
        val logoUrl = season.logo
        cardView.title.text = cardView.context.getString(R.string.season_number, season.orderNumber)
        val purchaseOptions = season.purchaseOptions
        // A season with null purchase options is treated like one that is not available to watch,
        // so it gets the episode count.
        if (purchaseOptions != null && purchaseOptions.isAvailableToWatch) {
            cardView.label.text = cardView.resources.getString(R.string.purchased)
            cardView.label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.media_item_purchased_icon, 0, 0, 0)
        } else {
            // childrenAmount both selects the plural form and supplies the number, so 1 episode
            // and 12 episodes can get different wording.
            cardView.label.text = cardView.resources
                .getQuantityString(R.plurals.episodes_count, season.childrenAmount, season.childrenAmount)
            cardView.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        cardView.image.loadImage(logoUrl)
        // A posterBgColor that cannot be parsed falls back to the presenter's backgroundColor.
        cardView.setBackgroundColor(season.posterBgColor.parseColorOrDefault(backgroundColor))
    }

    override fun unbindCardView(view: BaseCardView) {
        val cardView = view as MediaItemCardView

        // The pending Glide load is cleared first so that a late image cannot land on a card that
        // has been rebound to another season.
        Glide.with(cardView.context).clear(cardView.image)
        cardView.image.setImageDrawable(null)
        cardView.setBackgroundColor(cardView.context.color(R.color.default_card_presenter_background))
        cardView.label.text = ""
        cardView.title.text = ""
    }
}
