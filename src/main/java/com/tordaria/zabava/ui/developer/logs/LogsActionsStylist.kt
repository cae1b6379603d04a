/*
 * Stylist for the log list. It swaps the default action row for a card layout and colors each log
 * action's text by its record: the error color for any result other than OK, and the priority
 * color for priority records. It also raises or lowers the card's elevation as focus moves between
 * rows.
 */
package com.tordaria.zabava.ui.developer.logs

import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.core.content.ContextCompat
import androidx.cardview.widget.CardView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.log.LogsUtils

class LogsActionsStylist : GuidedActionsStylist() {

    class LogActionViewHolder(view: View) : ViewHolder(view)

    override fun onProvideItemLayoutId(): Int {
        return R.layout.log_action_item
    }

    /**
     * This inflates the same layout that onProvideItemLayoutId() reports.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return LogActionViewHolder(parent.inflate2(R.layout.log_action_item))
    }

    override fun onBindViewHolder(vh: ViewHolder, action: GuidedAction) {
        super.onBindViewHolder(vh, action)
        // Other holders and plain actions keep only the default binding from the superclass.
        if (vh is LogActionViewHolder && action is LogGuidedAction) {
            val actionTitle = action.title
            vh.itemView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.log_item_text).text = actionTitle
            // A null record also takes this branch, because null never equals the OK code.
            if (action.logApiRecord?.index != LogsUtils.getOkResultCode()) {
                vh.itemView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.log_item_text).setTextColor(
                        ContextCompat.getColor(vh.itemView.context, com.tordaria.zabava.R.color.log_error)
                )
            }
            // This check runs after the error check, so a priority record that also failed shows
            // the priority color. The forced non-null access means every LogGuidedAction bound
            // here must carry a record.
            if (action.logApiRecord!!.isPriority) {
                vh.itemView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.log_item_text).setTextColor(
                        ContextCompat.getColor(vh.itemView.context, com.tordaria.zabava.R.color.log_priority)
                )
            }
        }
    }

    override fun onAnimateItemFocused(vh: ViewHolder, focused: Boolean) {
        super.onAnimateItemFocused(vh, focused)
        // Only a CardView root has an elevation to change; other roots keep just the default focus
        // animation.
        if (vh.itemView is CardView) {
            val resources = vh.itemView.context.resources
            val focusedElevation = resources.getDimension(R.dimen.log_focused_card_item_elevation)
            val restingElevation = resources.getDimension(R.dimen.log_resting_card_item_elevation)
            val elevation = if (focused) focusedElevation else restingElevation
            (vh.itemView as CardView).cardElevation = elevation
        }
    }
}
