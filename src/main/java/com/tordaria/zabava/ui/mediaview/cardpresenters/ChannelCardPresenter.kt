/*
 * Presents a TV channel as a card in one of two forms chosen by mini: mini cards get only the logo
 * and background color, while full cards add a blurred background image, name, number, favorite
 * mark and an access label below the main area. The same instance inflates, binds and unbinds the
 * views, and binding sets or clears each field it touches so a recycled view carries nothing from
 * the previous channel.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import androidx.leanback.widget.BaseCardView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.ui.mediaview.widget.InfoCardView
import com.tordaria.zabava.utils.ExtrasLabel
import com.tordaria.zabava.utils.ext.loadImage
import com.tordaria.zabava.utils.ext.loadImageWithTransformations
import java.io.Serializable
import ru.rt.video.app.ext.lang.parseColorOrDefault
import ru.rt.video.app.ext.lang.withBlurRadius
import ru.rt.video.app.ext.view.hide
import ru.rt.video.app.ext.view.show
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.UsageModel
import ru.rt.video.app.tv1503.R

class ChannelCardPresenter(
    context: Context,
    private val mini: Boolean = false,
    themeResId: Int = R.style.CustomContentCardTheme
) : AbstractCardPresenter<BaseCardView, Serializable>(context, themeResId) {
    /**
     * Calls the base unbind first, then drops the logo and restores backgroundColor, the same
     * value bindCardView passes as the default when parsing posterBgColor.
     */
    override fun unbindCardView(view: BaseCardView) {
        val cardView = view as InfoCardView
        super.unbindCardView(cardView)
        cardView.findViewById<ImageView>(com.tordaria.zabava.tv.R.id.channel_main_image).setImageDrawable(null)
        cardView.setBackgroundColor(backgroundColor)
    }

    override fun bindCardView(item: Serializable, view: BaseCardView) {
        val channel = item as Channel
        val cardView = view as InfoCardView
        val imageView = cardView.findViewById<ImageView>(com.tordaria.zabava.tv.R.id.channel_main_image)
        imageView.loadImageWithTransformations(channel.logo)
        cardView.setBackgroundColor(channel.posterBgColor.parseColorOrDefault(backgroundColor))
        if (!mini) {
            val backgroundImage = cardView.findViewById<ImageView>(com.tordaria.zabava.tv.R.id.channel_background)
            backgroundImage.loadImage(channel.background.withBlurRadius())
            cardView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.channel_title).text = channel.name
            cardView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.channel_number).text =
                String.format(Channel.CHANNEL_NUMBER_FORMAT, channel.number)

            // findViewById returns null when the layout has no is_favorite view, so the safe call
            // skips the mark there; otherwise the drawable is set or cleared on every bind.
            cardView.findViewById<ImageView>(com.tordaria.zabava.tv.R.id.is_favorite)?.let {
                it.setImageDrawable(
                    if (channel.isFavorite)
                        cardView.context.getDrawable(R.drawable.channel_card_favorite)
                    else
                        null
                )
            }

            // Only TVOD, EST, SERVICE and FREE produce a label, each paired with the same
            // purchased icon; any other usage model yields null and the description is hidden.
            val extrasLabel = when (channel.usageModel) {
                UsageModel.TVOD -> context.getString(R.string.rented)
                UsageModel.EST -> context.getString(R.string.purchased)
                UsageModel.SERVICE -> context.getString(R.string.available_by_subscription)
                UsageModel.FREE -> context.getString(R.string.free)
                else -> null
            }?.let { mediaItemState ->
                ExtrasLabel(mediaItemState, R.drawable.media_item_purchased_icon)
            }

            extrasLabel?.let {
                cardView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.channel_description).text = extrasLabel.text
                cardView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.channel_description)
                    .setCompoundDrawablesWithIntrinsicBounds(extrasLabel.drawableResId, 0, 0, 0)
                cardView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.channel_description).show()
            } ?: run {
                // Compound drawables are cleared before hiding so a view recycled from a labelled
                // channel keeps no stale icon.
                cardView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.channel_description)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                cardView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.channel_description).hide()
            }
        }
    }

    override fun createCardView(parent: ViewGroup): BaseCardView {
        val inflater = LayoutInflater.from(context)

        // mini fixes the layout at creation, so one presenter instance always produces one kind of
        // card; only the full card uses CARD_TYPE_INFO_UNDER, which places the info region below
        // the main one.
        val layout = if (mini) R.layout.channel_card_view_mini else R.layout.channel_card_view
        val cardView = inflater.inflate(layout, parent, false) as InfoCardView
        if (!mini) cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        return cardView
    }

    companion object
}
