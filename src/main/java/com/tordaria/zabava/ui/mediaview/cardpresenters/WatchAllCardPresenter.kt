/*
 * A presenter for a "watch all" info card that shows the title of a Target item. If the item or
 * its title is null, it falls back to a default string resource.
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
import ru.rt.video.app.networkdata.data.mediaview.Target

class WatchAllCardPresenter(context: Context) : AbstractCardPresenter<BaseCardView, Serializable>(context) {

    /**
     * The item is cast to a nullable Target. A non-Target item throws ClassCastException.
     */
    override fun bindCardView(item: Serializable, view: BaseCardView) = with(item as Target<*>?) {
        val card = view as InfoCardView
        card.findViewById<TextView>(R.id.title_view).text = this?.title
            ?: context.getString(ru.rt.video.app.tv1503.R.string.card_watch_all_default_title)
    }

    override fun createCardView(parent: ViewGroup): BaseCardView {
        // setCardType(0) is applied once, at creation, so every card from this presenter is given
        // that same type.
        return (LayoutInflater.from(context)
            .inflate(ru.rt.video.app.tv1503.R.layout.watch_all_movies_card_view, parent, false) as InfoCardView)
            .apply { setCardType(0) }
    }
}
