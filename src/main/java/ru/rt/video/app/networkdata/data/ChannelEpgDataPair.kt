/*
 * Pairs a channel with a guide entry; epg always reads whatever epgData holds at the moment.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ChannelEpgDataPair(
    val channel: Channel,
    var epgData: EpgData
) : Serializable {
    val epg: Epg
        get() = epgData.epg
}
