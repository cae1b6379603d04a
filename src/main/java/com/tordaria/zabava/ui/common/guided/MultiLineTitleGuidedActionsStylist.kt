/*
 * Action stylist using a multi-line title row layout that, after the default binding, sets the
 * title, text colours and description visibility itself.
 */
package com.tordaria.zabava.ui.common.guided

import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.text.TextUtils

import kotlinx.android.synthetic.main.guided_action_multiline_title.view.*

import ru.rt.video.app.ext.content.color as getColorCompat
import ru.rt.video.app.ext.view.hide
import ru.rt.video.app.ext.view.show

class MultiLineTitleGuidedActionsStylist : GuidedActionsStylist() {

    // Layout of a single action item
    override fun onProvideItemLayoutId() = ru.rt.video.app.tv1503.R.layout.guided_action_multiline_title

    override fun onBindViewHolder(vh: ViewHolder, action: GuidedAction) {
        // Super binds first, so the clickability, colours, text and visibility set below override
        // whatever the default stylist applied.
        super.onBindViewHolder(vh, action)
        val container = vh.itemView
        // When action.isEnabled is false the item can be neither clicked nor focused, and its title and
        // description use the dimmed white_40 colour.
        container.isClickable = action.isEnabled
        container.isFocusable = action.isEnabled
        if (action.isEnabled) {
            container.title.setTextColor(container.context.getColorCompat(ru.rt.video.app.tv1503.R.color.white))
            container.description.setTextColor(container.context.getColorCompat(ru.rt.video.app.tv1503.R.color.white))
        } else {
            container.title.setTextColor(container.context.getColorCompat(ru.rt.video.app.tv1503.R.color.white_40))
            container.description.setTextColor(container.context.getColorCompat(ru.rt.video.app.tv1503.R.color.white_40))
        }
        container.title.text = action.title
        val description = action.description
        // TextUtils.isEmpty treats null and "" alike, so both hide the view; show() is needed
        // because a recycled holder may have been hidden by an earlier empty action.
        if (TextUtils.isEmpty(description)) {
            container.description.hide()
        } else {
            container.description.text = description
            container.description.show()
        }
    }
}
