/*
 * Carries an EpgData on a leanback GuidedAction. build copies the base builder's values first and
 * then the data, and it throws if epgData was never set because the field is lateinit.
 */
package com.tordaria.zabava.ui.tvcard.epgselect

import android.content.Context
import androidx.leanback.widget.GuidedAction
import ru.rt.video.app.networkdata.data.EpgData

class GuidedEpgAction : GuidedAction() {
    lateinit var epgData: EpgData

    class Builder(context: Context) : GuidedAction.BuilderBase<Builder>(context) {
        lateinit var epgData: EpgData

        fun epgData(epgData: EpgData) = apply { this.epgData = epgData }

        fun build() =
                GuidedEpgAction().apply {
                    applyValues(this)
                    this.epgData = this@Builder.epgData
                }
    }
}
