/*
 * Single-icon action that opens channel selection, with a fixed id, icon and label.
 */
package com.tordaria.zabava.ui.common.glue.actions

import android.content.Context

import ru.rt.video.app.tv1503.R

class SelectChannelsAction(context: Context)
    : SingleIconAction(
    context,
    2131296298L,
    R.drawable.player_channel_icon,
    R.string.player_select_channel
)
