/*
 * Extends GuidedAction to carry a Channel and an optional Epg. Its Builder lets the base builder
 * apply the standard GuidedAction values and then copies both fields onto the new action. build()
 * requires channel() to be called first, because reading an unset lateinit channel throws.
 */
package com.tordaria.zabava.ui.tvcard.channelselect

import android.content.Context
import androidx.leanback.widget.GuidedAction
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg

class GuidedChannelAction : GuidedAction() {
    lateinit var channel : Channel
    var epg : Epg? = null
        set(value) {
        field = value
    }

    class Builder(context: Context) : BuilderBase<Builder>(context) {
        lateinit var channel : Channel
        var epg : Epg? = null

        fun channel(channel: Channel) = apply { this.channel = channel }

        fun epg(epg: Epg?) = apply { this.epg = epg }

        fun build(): GuidedChannelAction {
            val action = GuidedChannelAction()
            applyValues(action)
            action.channel = channel
            action.epg = epg
            return action
        }
    }
}
