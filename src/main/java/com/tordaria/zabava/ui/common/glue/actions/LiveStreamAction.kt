/*
 * Single-icon action for going to the live stream, with a fixed id, icon and label.
 */
package com.tordaria.zabava.ui.common.glue.actions

import android.content.Context

import ru.rt.video.app.tv1503.R

class LiveStreamAction(context: Context)
    : SingleIconAction(
    context, 2131296289L,
    R.drawable.player_live_stream_icon,
    R.string.player_live_stream
)
