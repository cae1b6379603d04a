package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A programme with its genre, as the guide lists it.
 */
data class EpgData(
    var epg: Epg,
    val epgGenre: EpgGenre?
) : Serializable {
    var isSelected: Boolean = false
}
