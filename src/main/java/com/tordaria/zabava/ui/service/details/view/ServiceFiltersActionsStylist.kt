/*
 * Renders each filter option row with its own layout, showing the action title and a marker that
 * is visible only for the checked action.
 */
package com.tordaria.zabava.ui.service.details.view

import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.view.View
import android.widget.TextView

import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.common.GuidedActionsStylistWithStickyHeader

class ServiceFiltersActionsStylist : GuidedActionsStylistWithStickyHeader() {

    override fun onProvideItemLayoutId() = ru.rt.video.app.tv1503.R.layout.filter_action_item

    override fun onBindViewHolder(vh: GuidedActionsStylist.ViewHolder, action: GuidedAction) {
        super.onBindViewHolder(vh, action)

        vh.itemView.findViewById<TextView>(R.id.filter_item_text)
            .text = action.title
        // INVISIBLE rather than GONE keeps the marker's space, so titles stay aligned whether or
        // not a row is checked.
        vh.itemView.findViewById<View>(R.id.filter_item_indicator).visibility =
            if (action.isChecked) View.VISIBLE else View.INVISIBLE
    }
}
