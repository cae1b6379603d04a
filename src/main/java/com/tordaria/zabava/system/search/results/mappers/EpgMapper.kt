/*
 * Maps whether a programme is current to the 0/1 live flag.
 */
package com.tordaria.zabava.system.search.results.mappers

import ru.rt.video.app.networkdata.data.Epg

class EpgMapper {
    fun toLiveFlag(epg: Epg): Int {
        return if (epg.isCurrentEpg) 1 else 0
    }
}
