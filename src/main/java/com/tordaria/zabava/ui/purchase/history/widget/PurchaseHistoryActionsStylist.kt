/*
 * Styles the purchase actions list. The grid aligns its focused row near its low edge at a fixed
 * offset, and each PurchaseGuidedAction is drawn in a custom item layout with an icon, the payment
 * method's description and a "main" marker. onBindViewHolder looks up views by id in the layout
 * from onProvideItemLayoutId, so the two must stay in step. Other GuidedActions get only the base
 * binding.
 */
package com.tordaria.zabava.ui.purchase.history.widget

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.common.GuidedActionsStylistWithStickyHeader

import ru.rt.video.app.ext.content.drawable as getDrawableCompat

class PurchaseHistoryActionsStylist : GuidedActionsStylistWithStickyHeader() {

    companion object {
        /**
         * A percentage for windowAlignmentOffsetPercent, not pixels. It sits in the companion, so
         * every stylist instance shares it.
         */
        private var windowAlignmentOffset = 60f
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = super.onCreateView(inflater, group)
        // This has to come after super.onCreateView, because that call is what sets
        // actionsGridView.
        actionsGridView.windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE
        actionsGridView.windowAlignmentOffsetPercent = windowAlignmentOffset
        return view
    }

    override fun onBindViewHolder(vh: GuidedActionsStylist.ViewHolder, action: GuidedAction) {
        super.onBindViewHolder(vh, action)

        if (action is PurchaseGuidedAction) {
            val paymentMethod = action.paymentMethod
            val contentView = vh.itemView

            // The same drawable is set for every payment method, whatever its kind.
            val icon = contentView.findViewById<ImageView>(R.id.purchaseActionIcon)
            icon.setImageDrawable(
                    contentView.context.getDrawableCompat(ru.rt.video.app.tv1503.R.drawable.purchase_google_id))

            val title = contentView.findViewById<TextView>(R.id.purchaseActionTitle)
            title.text = paymentMethod.description

            val main = contentView.findViewById<TextView>(R.id.purchaseActionMain)
            // GONE rather than INVISIBLE, so a row that isn't main takes no space for the marker.
            main.visibility = if (action.mainVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * This layout must contain purchaseActionIcon, purchaseActionTitle and purchaseActionMain, or
     * the lookups in onBindViewHolder return null.
     */
    override fun onProvideItemLayoutId(): Int {
        return ru.rt.video.app.tv1503.R.layout.purchase_action
    }

}
