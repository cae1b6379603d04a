/*
 * Holds a genre's id, name and default category id as a Serializable value.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class Genre(
        val id: Int,
        val name: String,
        val defaultCategoryId: Int
) : Serializable {

    fun name(): String {
        return name
    }
}
