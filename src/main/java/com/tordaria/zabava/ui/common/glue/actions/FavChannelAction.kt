/*
 * Favourite channel toggle: checked shows the fav icon and the checked string, unchecked shows the
 * not-fav icon and the unchecked string.
 */
package com.tordaria.zabava.ui.common.glue.actions

import android.content.Context

import ru.rt.video.app.tv1503.R

class FavChannelAction(context: Context)
    : SwitchAction(
    context,
    2131296284L,
    R.drawable.player_fav_icon,
    R.drawable.player_not_fav_icon,
    R.string.player_fav_channel_checked,
    R.string.player_fav_channel_unchecked
)
