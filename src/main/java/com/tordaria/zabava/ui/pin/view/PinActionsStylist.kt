/*
 * Gives two guided actions their own layouts: the action with id 3 gets the remember-PIN row, id 4
 * gets the reset row, and all other actions use the base layout. getItemViewType maps an action's
 * id to a view type, and onCreateViewHolder inflates the layout chosen for that type.
 * onBindViewHolder copies the action's checked state onto the remember row's checkbox.
 */
package com.tordaria.zabava.ui.pin.view

import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.tv1503.R

class PinActionsStylist : GuidedActionsStylist() {

    override fun onProvideItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            REMEMBER_PIN_VIEW_TYPE -> R.layout.remember_pin_action
            RESET_PIN_VIEW_TYPE -> R.layout.reset_pin_action
            else -> super.onProvideItemLayoutId()
        }
    }

    override fun getItemViewType(action: GuidedAction): Int {
        val id = action.id
        if (id == REMEMBER_PIN_ACTION_ID) {
            return REMEMBER_PIN_VIEW_TYPE
        }
        if (id == RESET_PIN_ACTION_ID) {
            return RESET_PIN_VIEW_TYPE
        }
        return OTHER_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidedActionsStylist.ViewHolder {
        return GuidedActionsStylist.ViewHolder(parent.inflate2(onProvideItemLayoutId(viewType)), false)
    }

    override fun onBindViewHolder(vh: GuidedActionsStylist.ViewHolder, action: GuidedAction) {
        // The base binding runs first; the remember row then gets the action's checked state and a
        // fixed label from string resources.
        super.onBindViewHolder(vh, action)
        if (action.id == REMEMBER_PIN_ACTION_ID) {
            val context = vh.itemView.context
            vh.itemView.findViewById<CheckBox>(com.tordaria.zabava.tv.R.id.rememberPin).isChecked = action.isChecked
            vh.itemView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.rememberPinText).text =
                context.getString(com.tordaria.zabava.R.string.pin_remember)
        }
    }

    companion object {
        // ids of the guided actions that get their own layouts
        private const val REMEMBER_PIN_ACTION_ID = 3L
        private const val RESET_PIN_ACTION_ID = 4L

        /**
         * View types 1 and 2 select the custom layouts in onProvideItemLayoutId; type 3 falls
         * through to the base layout.
         */
        private const val REMEMBER_PIN_VIEW_TYPE = 1
        private const val RESET_PIN_VIEW_TYPE = 2
        private const val OTHER_VIEW_TYPE = 3
    }
}
