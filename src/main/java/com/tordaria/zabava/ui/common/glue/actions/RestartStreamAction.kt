/*
 * Single-icon action for restarting the stream, with a fixed id, icon and restart label.
 */
package com.tordaria.zabava.ui.common.glue.actions

import android.content.Context

import ru.rt.video.app.tv1503.R

class RestartStreamAction(context: Context)
    : SingleIconAction(
    context,
    2131296297L,
    R.drawable.player_restart_stream_icon,
    R.string.player_restart_epg
)
