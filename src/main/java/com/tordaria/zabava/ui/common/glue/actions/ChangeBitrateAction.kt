/*
 * Multi-state control button that shows one icon for each TvBitrate choice. setBitrate maps the
 * sealed bitrate type to the index of the matching drawable, and the label stays fixed.
 */
package com.tordaria.zabava.ui.common.glue.actions

import android.content.Context
import androidx.leanback.widget.PlaybackControlsRow

import com.tordaria.zabava.ui.common.glue.AUTO
import com.tordaria.zabava.ui.common.glue.HIGH
import com.tordaria.zabava.ui.common.glue.LOW
import com.tordaria.zabava.ui.common.glue.MIDDLE
import com.tordaria.zabava.ui.common.glue.TvBitrate

import ru.rt.video.app.ext.content.drawable as getDrawableCompat
import ru.rt.video.app.tv1503.R

class ChangeBitrateAction(context: Context) :
        PlaybackControlsRow.MultiAction(R.id.action_change_bitrate) {

    init {
        // The order here must match the indexes in setBitrate: 0 auto, 1 high, 2 middle, 3 low.
        setDrawables(arrayOf(
            context.getDrawableCompat(R.drawable.tv_bitrate_auto),
            context.getDrawableCompat(R.drawable.tv_bitrate_high),
            context.getDrawableCompat(R.drawable.tv_bitrate_middle),
            context.getDrawableCompat(R.drawable.tv_bitrate_low)
        ))
        label1 = context.getString(R.string.player_change_bitrate)
    }

    fun setBitrate(bitrate: TvBitrate) {
        // No else branch is needed because TvBitrate is sealed. For example, MIDDLE gives 2, which
        // selects tv_bitrate_middle.
        val index = when(bitrate) {
            is AUTO -> 0
            is HIGH -> 1
            is MIDDLE -> 2
            is LOW -> 3
        }
        setIndex(index)
    }

}
