/*
 * A Leanback action that carries its channel and programme, so a click handler can read them from
 * the action itself.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import androidx.leanback.widget.Action
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg

class ChannelEpgAction(
        id: Long,
        label: CharSequence,
        val channel: Channel,
        val epg: Epg) : Action(id, label)
