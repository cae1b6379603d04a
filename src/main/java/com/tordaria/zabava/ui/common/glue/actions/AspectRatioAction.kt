/*
 * Aspect ratio toggle: checked shows the exit-fullscreen icon, unchecked the enter-fullscreen
 * icon, with the same label in both states.
 */
package com.tordaria.zabava.ui.common.glue.actions

import android.content.Context

import ru.rt.video.app.tv1503.R

class AspectRatioAction(context: Context)
    : SwitchAction(
    context,
    2131296269L,
    R.drawable.player_exit_fullscreen_icon,
    R.drawable.player_enter_fullscreen_icon,
    R.string.player_aspect_ratio
)
