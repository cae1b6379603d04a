/*
 * Shows a string item as the text of a "watch all" card. The text is cleared on unbind, so a
 * recycled card never keeps an old label.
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

class WatchAllStringCardPresenter(context: Context) : AbstractCardPresenter<BaseCardView, Serializable>(context) {

    override fun bindCardView(item: Serializable, view: BaseCardView) {
        val card = view as InfoCardView
        // The item must be a String. Any other type fails the cast with ClassCastException.
        card.findViewById<TextView>(R.id.watch_all_text).text = item as String?
    }

    override fun createCardView(parent: ViewGroup): BaseCardView {
        return LayoutInflater.from(context)
            .inflate(ru.rt.video.app.tv1503.R.layout.watch_all_string_card_view, parent, false) as InfoCardView
    }

    /**
     * Sets the text to empty, undoing bindCardView.
     */
    override fun unbindCardView(view: BaseCardView) {
        val cardView = view as InfoCardView
        cardView.findViewById<TextView>(R.id.watch_all_text).text = ""
    }
}
