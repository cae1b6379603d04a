/*
 * Per-item callback that clears the selected flag on EPG entries and leaves every other item
 * untouched.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import ru.rt.video.app.networkdata.data.EpgData

object EpgFragmentResetBackgroundAction : (Any) -> Unit {

    override fun invoke(item: Any) {
        when (item) {
            is EpgData -> item.isSelected = false
        }
    }
}
