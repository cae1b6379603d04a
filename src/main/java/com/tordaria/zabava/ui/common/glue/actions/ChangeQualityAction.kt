/*
 * Multi-state control button for picture quality with a fixed label. Callers pick the shown icon
 * with setIndex.
 */
package com.tordaria.zabava.ui.common.glue.actions

import android.content.Context
import androidx.leanback.widget.PlaybackControlsRow

import ru.rt.video.app.ext.content.drawable as getDrawableCompat
import ru.rt.video.app.tv1503.R

class ChangeQualityAction(context: Context) : PlaybackControlsRow.MultiAction(R.id.action_change_quality) {
    init {
        // Index 0 is SD, 1 is HD and 2 is 3D, so any index a caller sets must stay within 0..2.
        setDrawables(arrayOf(
                context.getDrawableCompat(R.drawable.player_quality_sd_icon),
                context.getDrawableCompat(R.drawable.player_quality_hd_icon),
                context.getDrawableCompat(R.drawable.player_quality_3d_icon)
        ))
        label1 = context.getString(R.string.player_change_quality)
    }
}
