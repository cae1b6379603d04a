/*
 * Card for one purchase option, which inflates its own layout and exposes the quality icon, title
 * and price views for a card presenter to fill.
 */
package com.tordaria.zabava.ui.mediaitem.purchases.widget

import android.content.Context
import androidx.leanback.widget.BaseCardView
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import ru.rt.video.app.tv1503.R

class PurchaseOptionCardView(context: Context) : BaseCardView(context, null, R.attr.imageCardViewStyle) {

    lateinit var icon: ImageView
    lateinit var title: TextView

    lateinit var price: TextView

    init {
        // Focusable in both modes, so a leanback row can select the card by D-pad or touch.
        isFocusable = true
        isFocusableInTouchMode = true
        // Inflating with this card as the parent attaches the layout's views as children, which is
        // why the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.purchase_option_card_view, this)

        icon = findViewById(com.tordaria.zabava.tv.R.id.purchase_option_quality)
        title = findViewById(com.tordaria.zabava.tv.R.id.purchase_option_title)
        price = findViewById(com.tordaria.zabava.tv.R.id.purchase_option_price)
    }
}
