/*
 * Matches only ChannelEpgDataPair items whose channel id equals the captured channel's id; any
 * other value yields false.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair

internal class ChannelPosPredicate(private val channel: Channel) : Function1<Any?, Boolean> {
    override fun invoke(o: Any?): Boolean =
        o is ChannelEpgDataPair && o.channel.id == this.channel.id
}
