/*
 * Styles the filter list. Button-type rows get a plain holder and the button layout. All other
 * rows get FilterViewHolder and the filter layout, which shows the action's title and a check
 * indicator.
 */
package com.tordaria.zabava.ui.mediaitem.filters

import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionEditText
import androidx.leanback.widget.GuidedActionsStylist
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tordaria.zabava.ui.common.GuidedActionsStylistWithStickyHeader

import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.tv1503.R

class MediaFiltersActionsStylist : GuidedActionsStylistWithStickyHeader() {

    override fun onProvideItemLayoutId(viewType: Int) = when (viewType) {
        TYPE_BUTTON -> R.layout.filter_button_action_item
        else -> R.layout.filter_action_item
    }

    /**
     * Every action is reported as type 2, which maps to the filter layout and FilterViewHolder.
     */
    override fun getItemViewType(action: GuidedAction) = TYPE_CHECK_RADIO

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidedActionsStylist.ViewHolder {
        val view = parent.inflate2(onProvideItemLayoutId(viewType))
        return when (viewType) {
            TYPE_BUTTON -> GuidedActionsStylist.ViewHolder(view, false)
            else -> FilterViewHolder(view)
        }
    }

    override fun onBindViewHolder(vh: GuidedActionsStylist.ViewHolder, action: GuidedAction) {
        // Super binds the default fields first; the lines below then overwrite the title and
        // indicator for this layout.
        super.onBindViewHolder(vh, action)
        if (vh is FilterViewHolder) {
            vh.itemView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.filter_item_text).text = action.title
            // INVISIBLE rather than GONE keeps the indicator's space, so a title sits in the same
            // place whether or not its row is checked.
            vh.itemView.findViewById<View>(com.tordaria.zabava.tv.R.id.filter_item_indicator).visibility = if (action.isChecked) View.VISIBLE else View.INVISIBLE
        } else {
            vh.itemView.findViewById<GuidedActionEditText>(com.tordaria.zabava.tv.R.id.guidedactions_item_title).run {
                this.setText(action.title)
            }
        }
    }


    inner class FilterViewHolder(v: View) : GuidedActionsStylist.ViewHolder(v, false)

    companion object {
        private const val TYPE_CHECK_RADIO = 2
        private const val TYPE_BUTTON = 1
    }
}
