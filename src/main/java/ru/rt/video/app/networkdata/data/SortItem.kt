package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A sort the server offers: its title, the key to sort by, and the direction (flipped by the user).
 */
data class SortItem(
    val name: String,
    val sortBy: String,
    var sortDir: SortDir
) : Serializable {
    fun toggleSortDir() {
        sortDir = if (sortDir == SortDir.ASC) SortDir.DESC else SortDir.ASC
    }
}
