/*
 * Draws a placeholder media card for EmptyMediaItem entries: its whole look is set once when the
 * view is created, with fixed background colors on the image and info areas, so binding changes
 * nothing per item.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import androidx.leanback.widget.BaseCardView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.ui.mediaview.widget.MediaItemCardView
import java.io.Serializable
import ru.rt.video.app.ext.content.color

class EmptyMediaItemCardPresenter(context: Context) : AbstractCardPresenter<BaseCardView, Serializable>(context) {
    /**
     * Marker type with no fields; bindCardView accepts only this type and throws
     * ClassCastException for any other item.
     */
    class EmptyMediaItem : Serializable

    override fun createCardView(parent: ViewGroup): BaseCardView {
        val cardView = MediaItemCardView(context)
        // Colors resolve through the card view's own context, which shadows the presenter's
        // context here.
        val context = cardView.context
        cardView.findViewById<ImageView>(R.id.media_item_image).setBackgroundColor(context.color(ru.rt.video.app.tv1503.R.color.empty_card_background))
        cardView.findViewById<RelativeLayout>(R.id.media_item_info).setBackgroundColor(context.color(ru.rt.video.app.tv1503.R.color.default_card_presenter_background))
        return cardView
    }

    override fun bindCardView(item: Serializable, view: BaseCardView) {
        val cardItem = item as EmptyMediaItem
        val cardView = view as MediaItemCardView
    }
}
