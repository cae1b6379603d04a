/*
 * Playback multi-state action with a mutable enabled flag, true by default.
 */
package com.tordaria.zabava.ui.tvcard

import androidx.leanback.widget.PlaybackControlsRow

open class DisableMultiAction(id: Int) : PlaybackControlsRow.MultiAction(id) {

    @JvmField
    var enabled = true
}
