/*
 * Debug info toggle that uses the same info icon and label in both states, so only isChecked
 * changes.
 */
package com.tordaria.zabava.ui.common.glue.actions

import android.content.Context

import ru.rt.video.app.tv1503.R

class ShowDebugInfoAction(context: Context)
    : SwitchAction(
    context, 2131296282L,
    android.R.drawable.ic_dialog_info,
    android.R.drawable.ic_dialog_info,
    R.string.player_debug_view
)
