/*
 * Chooses layouts and view holders for the help screen's guided actions. The action with id 1 gets
 * the send-button layout and a plain holder. Every other action gets the diagnostic row layout and
 * a holder whose two text views show the action's title and description.
 */
package com.tordaria.zabava.ui.help.view

import androidx.annotation.LayoutRes
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tordaria.zabava.ui.common.GuidedActionsStylistWithStickyHeader
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.tv1503.R

class HelpActionsStylist : GuidedActionsStylistWithStickyHeader() {
    @LayoutRes
    override fun onProvideItemLayoutId(viewType: Int): Int = when (viewType) {
        1 -> R.layout.help_fragment_send_button_action_item
        else -> R.layout.help_fragment_action_item
    }

    /**
     * View types 1 and 2 must match the cases in onProvideItemLayoutId and onCreateViewHolder, or
     * a row would get the wrong layout or holder.
     */
    override fun getItemViewType(action: GuidedAction): Int = when (action.id) {
        1L -> 1 //send button action
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidedActionsStylist.ViewHolder {
        val view = parent.inflate2(onProvideItemLayoutId(viewType))
        return when (viewType) {
            1 -> GuidedActionsStylist.ViewHolder(view)
            else -> DiagnosticItemViewHolder(view)
        }
    }

    /**
     * super binds first; the title and description are then written into the custom row's own text
     * views.
     */
    override fun onBindViewHolder(vh: GuidedActionsStylist.ViewHolder, action: GuidedAction) {
        super.onBindViewHolder(vh, action)
        if (vh is DiagnosticItemViewHolder) {
            val textView = vh.itemView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.help_fragment_item_text)
            textView.text = action.title
            val subItemTextView = vh.itemView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.help_fragment_sub_item_text)
            subItemTextView.text = action.description
        }
    }

    /**
     * This subclass exists so onBindViewHolder can tell diagnostic rows from the send button by
     * type.
     */
    inner class DiagnosticItemViewHolder(v: View) : GuidedActionsStylist.ViewHolder(v)

    companion object
}
