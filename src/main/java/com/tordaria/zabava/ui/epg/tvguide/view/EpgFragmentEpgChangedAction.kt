/*
 * Indexed callback over channel/EPG pairs: the pair whose programme id matches startedEpg receives
 * that Epg object, and its index is stored in selectedPosition.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import kotlin.jvm.internal.Ref
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair
import ru.rt.video.app.networkdata.data.Epg

class EpgFragmentEpgChangedAction(private val startedEpg: Epg, private val selectedPosition: Ref.IntRef) : (Any, Int) -> Unit {
    override fun invoke(item: Any, index: Int) {
        if ((item as ChannelEpgDataPair).epg.id == startedEpg.id) {
            item.epgData.epg = startedEpg
            selectedPosition.element = index
        }
    }
}
