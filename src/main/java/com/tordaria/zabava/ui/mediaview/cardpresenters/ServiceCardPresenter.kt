/*
 * Builds and binds focusable service cards from the service_card_view layout. bindCardView fills
 * name, description and motto, then picks one price line: an active-until date, a plain active
 * label, the first purchase option's price and period, or nothing. Logo and background image load
 * from the service URLs, and unbindCardView clears both image views when the card is recycled.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import androidx.leanback.widget.BaseCardView
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.Period
import com.tordaria.zabava.utils.ext.loadImage
import com.tordaria.zabava.utils.ext.loadImageWithTransformations
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.utils.timesync.formatDateRussian

/**
 * period formats purchase-option durations and corePreferences supplies the price shown for a
 * purchase option.
 */
class ServiceCardPresenter(context: Context, private val period: Period,
                           private val corePreferences: CorePreferences) : AbstractCardPresenter<BaseCardView, Service>(context) {
    override fun unbindCardView(cardView: BaseCardView) {
        cardView.findViewById<ImageView>(R.id.service_logo).setImageDrawable(null)
        cardView.findViewById<ImageView>(R.id.service_backgroung_image).setImageDrawable(null)
    }

    override fun bindCardView(item: Service, cardView: BaseCardView) {
        cardView.findViewById<TextView>(R.id.service_name).text = item.name
        cardView.findViewById<TextView>(R.id.service_description).text = item.description
        cardView.findViewById<TextView>(R.id.service_motto).text = item.motto
        cardView.findViewById<TextView>(R.id.service_price).text =
                if (item.active) {
                    val endTime = item.endTime
                    if (endTime != null) {
                        context.getString(ru.rt.video.app.tv1503.R.string.service_active_price_period, endTime.formatDateRussian("dd.MM.yyyy"))
                    } else {
                        context.getString(ru.rt.video.app.tv1503.R.string.service_active_price)
                    }
                } else
                    if (item.purchaseOptions != null && item.purchaseOptions!!.isNotEmpty()) {
                        val purchaseOption = item.purchaseOptions!![0]
                        val price = corePreferences.getSkuPrice(purchaseOption)
                        val periodString = period.formatDuration(purchaseOption.period)
                        context.getString(ru.rt.video.app.tv1503.R.string.service_price, price, periodString)
                    } else ""
        cardView.findViewById<ImageView>(R.id.service_logo).loadImageWithTransformations(item.icon)
        cardView.findViewById<ImageView>(R.id.service_backgroung_image).loadImage(item.image)
    }

    override fun createCardView(parent: ViewGroup): BaseCardView {
        val cardView = LayoutInflater.from(context).inflate(ru.rt.video.app.tv1503.R.layout.service_card_view, parent, false) as BaseCardView
        // Focusable in both modes so D-pad navigation can land on the card.
        cardView.isFocusable = true
        cardView.isFocusableInTouchMode = true
        cardView.setBackgroundColor(ContextCompat.getColor(parent.context, ru.rt.video.app.tv1503.R.color.default_background))
        return cardView
    }

    companion object
}
