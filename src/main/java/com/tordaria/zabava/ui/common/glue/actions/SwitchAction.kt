/*
 * Two-state action whose icon and label follow isChecked. Assigning isChecked runs the observable
 * callback, which reloads both from resources, and the init block draws the unchecked state
 * because the initial value never triggers the callback.
 */
package com.tordaria.zabava.ui.common.glue.actions

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.tordaria.zabava.ui.tvcard.DisableAction

import kotlin.properties.Delegates

abstract class SwitchAction protected constructor(private val context: Context,
                                                  actionId: Long,
                                                  @param:DrawableRes private val checkedIcon: Int,
                                                  @param:DrawableRes private val uncheckedIcon: Int,
                                                  @param:StringRes private val label: Int,
                                                  @param:StringRes private val checkedLabel: Int? = null
)
    : DisableAction(actionId) {

    /**
     * The callback runs on every assignment, even when the value doesn't change.
     */
    var isChecked: Boolean by Delegates.observable(false) { _, _, new ->
        updateIcon(new)
        updateLabel(new)
    }

    /**
     * Without this block, the icon and label would stay unset until the first assignment to
     * isChecked.
     */
    init {
        updateIcon(false)
        updateLabel(false)
    }

    private fun updateIcon(checked: Boolean) {
        val resId = if (checked) checkedIcon else uncheckedIcon
        this.icon = context.getDrawable(resId)
    }

    private fun updateLabel(checked: Boolean) {
        // Checked, or no second label, gives label; unchecked with a second label gives
        // checkedLabel. For example, FavChannelAction unchecked shows
        // player_fav_channel_unchecked.
        val resId = when {
            checked || checkedLabel == null -> label
            else -> checkedLabel
        }
        label1 = context.getString(resId)
    }

}
