/*
 * A media block entry holding an EPG entry, which it returns as its item.
 */
package ru.rt.video.app.networkdata.data.mediaview

import ru.rt.video.app.networkdata.data.Epg

data class MediaBlockEpgItem(val epg: Epg) : MediaBlockBaseItem<Epg>() {
    override val item get() = epg
}
