/*
 * A page of seasons with the server's total; emptyList builds one with no items and zero total.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class SeasonList(
    val items: List<Season>,
    val totalItems: Int
) : Serializable {
    companion object {
        fun emptyList() = SeasonList(listOf(), 0)
    }
}
