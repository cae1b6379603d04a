/*
 * Base for actions whose icon and label are loaded once from resources when the action is built.
 * The action id is passed to DisableAction, and nothing here changes the icon or label afterwards.
 */
package com.tordaria.zabava.ui.common.glue.actions

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.tordaria.zabava.ui.tvcard.DisableAction

abstract class SingleIconAction(context: Context,
                                actionId: Long,
                                @DrawableRes icon: Int,
                                @StringRes label: Int) : DisableAction(actionId) {
    init {
        this.icon = context.getDrawable(icon)
        label1 = context.getString(label)
    }
}
