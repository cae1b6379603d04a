package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class AgeLevelList(val items: List<AgeLevel>) : Serializable {
    /**
     * Null when no level has this id, or when id is null.
     */
    fun findForId(id: Int?): AgeLevel? = items.firstOrNull { it.id == id }
}
