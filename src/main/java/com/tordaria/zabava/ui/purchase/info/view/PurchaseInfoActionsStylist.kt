/*
 * Supplies the row layouts and binding for the purchase details list in a leanback guided step.
 * Each action's id picks a view type, and the view type picks a layout and a holder class. Binding
 * then fills the title, description and status styling from that same id. The actions grid is
 * aligned to its low edge once the view is created.
 */
package com.tordaria.zabava.ui.purchase.info.view

import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.leanback.widget.VerticalGridView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tordaria.zabava.ui.common.GuidedActionsStylistWithStickyHeader
import kotlinx.android.synthetic.main.purchase_info_action_item.view.*
import ru.rt.video.app.ext.content.color as getColorCompat
import ru.rt.video.app.ext.view.hide
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.ext.view.show
import ru.rt.video.app.tv1503.R

class PurchaseInfoActionsStylist : GuidedActionsStylistWithStickyHeader() {

    override fun onProvideItemLayoutId(viewType: Int): Int {
        // The view type from getItemViewType picks the layout; any type other than the button type
        // falls back to the plain item layout.
        return when (viewType) {
            ACTION_BUTTON_TYPE -> R.layout.purchase_info_action_button_item
            else -> R.layout.purchase_info_action_item
        }
    }

    /**
     * Only the id ACTION_ID_BUTTON gives a button row; every info and status row shares the item
     * type.
     */
    override fun getItemViewType(action: GuidedAction) = when (action.id) {
        PurchaseInfoFragment.ACTION_ID_BUTTON -> ACTION_BUTTON_TYPE
        else -> ACTION_ITEM_TYPE
    }

    inner class ButtonItemViewHolder(v: View) : GuidedActionsStylist.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidedActionsStylist.ViewHolder {
        val view = parent.inflate2(onProvideItemLayoutId(viewType))
        return when (viewType) {
            ACTION_BUTTON_TYPE -> ButtonItemViewHolder(view)
            else -> GuidedActionsStylist.ViewHolder(view)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = super.onCreateView(inflater, group)
        actionsGridView.windowAlignment = VerticalGridView.WINDOW_ALIGN_LOW_EDGE
        return view
    }

    override fun onBindViewHolder(vh: GuidedActionsStylist.ViewHolder, action: GuidedAction) {
        super.onBindViewHolder(vh, action)
        // Button rows get only their title and return early, so the description and status styling
        // below apply to item rows only.
        if (vh is ButtonItemViewHolder) {
            vh.itemView.payment_info_fragment_item_text.text = action.title
            return
        }
        with(vh.itemView) {
            payment_info_fragment_item_text.text = action.title
            payment_info_fragment_sub_item_text.text = action.description
            // Both branches set the color and the canceled label's visibility, so a recycled
            // holder does not keep the previous row's styling; an id matching neither branch
            // leaves both untouched.
            when (action.id) {
                PurchaseInfoFragment.ACTION_ID_PURCHASE_CANCELED -> {
                    payment_info_fragment_sub_item_text.setTextColor(context.getColorCompat(R.color.deep_carmine_pink))
                    payment_info_item_purchase_canceled_text.show()
                }
                PurchaseInfoFragment.ACTION_ID_PURCHASE_COMPLETED -> {
                    payment_info_fragment_sub_item_text.setTextColor(context.getColorCompat(R.color.white_50))
                    payment_info_item_purchase_canceled_text.hide()
                }
            }
        }
    }

    companion object {

        private const val ACTION_BUTTON_TYPE = 1
        private const val ACTION_ITEM_TYPE = 2
    }
}
