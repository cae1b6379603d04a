/*
 * Shows a MediaItemDetail as an InfoCardView inflated from media_item_detail_card, putting the
 * detail text into one TextView and painting the whole card with the detail's background colour.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import androidx.leanback.widget.BaseCardView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.ui.mediaview.widget.InfoCardView
import java.io.Serializable

class MediaItemDetailCardPresenter(context: Context) : AbstractCardPresenter<BaseCardView, Serializable>(context) {

    override fun bindCardView(data: Serializable, cardView: BaseCardView) {
        data as MediaItemDetail
        cardView as InfoCardView
        val detailTextView = cardView.findViewById<TextView>(R.id.media_item_detail_text)
        detailTextView.text = data.text
        cardView.setBackgroundColor(data.backgroundColor)
    }

    override fun createCardView(parent: ViewGroup): BaseCardView {
        // The layout root must be an InfoCardView or this cast throws; attachToRoot is false so
        // attaching the view is left to the caller.
        val view = LayoutInflater.from(context).inflate(ru.rt.video.app.tv1503.R.layout.media_item_detail_card, parent, false) as InfoCardView
        // MAIN_ONLY keeps leanback from showing an info or extra region on this card.
        view.setCardType(BaseCardView.CARD_TYPE_MAIN_ONLY)
        return view
    }
}
