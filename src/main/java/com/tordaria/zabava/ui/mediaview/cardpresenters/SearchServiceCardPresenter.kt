/*
 * Binds a Service into a SearchServiceCardView built with the CustomContentCardTheme style. The
 * name becomes the title, and the image and icon load from the service URLs. Active services get a
 * visible status text and icon with the end date, while inactive services hide both status views.
 * Each bind ends by making the content area transparent and giving the card the default card
 * background colour.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import android.graphics.Color
import androidx.leanback.widget.BaseCardView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.ui.mediaview.widget.SearchServiceCardView
import com.tordaria.zabava.utils.ext.loadImage
import com.tordaria.zabava.utils.ext.loadImageWithTransformations
import java.io.Serializable
import ru.rt.video.app.ext.content.color
import ru.rt.video.app.ext.view.hide
import ru.rt.video.app.ext.view.show
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.timesync.formatDateRussian

class SearchServiceCardPresenter(context: Context) :
        AbstractCardPresenter<BaseCardView, Serializable>(context, R.style.CustomContentCardTheme) {

    override fun bindCardView(data: Serializable, cardView: BaseCardView) {
        data as Service
        cardView as SearchServiceCardView
        val imageUrl = data.image
        cardView.title.text = data.name
        cardView.image.loadImage(imageUrl)
        cardView.icon.loadImageWithTransformations(data.icon)
        if (data.active) {
            cardView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.service_active_status).show()
            cardView.findViewById<ImageView>(com.tordaria.zabava.tv.R.id.service_status_icon).show()
            // The date text is set only when endTime is present, formatted with a day.month
            // pattern into the search_service_active_time string.
            data.endTime?.let {
                val timeString = cardView.resources.getString(R.string.search_service_active_time, it.formatDateRussian("dd.MM"))
                cardView.activeStatus.text = timeString
            }
        } else {
            cardView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.service_active_status).hide()
            cardView.findViewById<ImageView>(com.tordaria.zabava.tv.R.id.service_status_icon).hide()
        }
        // The transparent content background lets the card colour set on the next line show
        // through.
        cardView.contentBackground.setBackgroundColor(Color.TRANSPARENT)
        cardView.setBackgroundColor(cardView.context.color(R.color.default_card_presenter_background))
    }

    override fun createCardView(parent: ViewGroup): BaseCardView = SearchServiceCardView(context)

    companion object
}
