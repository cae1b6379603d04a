/*
 * Matches only EpgData items whose programme id equals the captured EpgData's programme id.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import ru.rt.video.app.networkdata.data.EpgData

internal class CurrentEpgPosPredicate(private val epgData: EpgData) : Function1<Any?, Boolean> {
    override fun invoke(o: Any?): Boolean = o is EpgData && o.epg.id == this.epgData.epg.id
}
