/*
 * Type test used to find the first channel/EPG pair among mixed adapter items.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import ru.rt.video.app.networkdata.data.ChannelEpgDataPair

object EpgFragmentChannelEpgPairFilter: (Any) -> Boolean {

    override fun invoke(item: Any): Boolean = item is ChannelEpgDataPair
}
