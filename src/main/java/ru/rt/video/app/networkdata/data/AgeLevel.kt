/*
 * An age rating record with an id, a name and a numeric age.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class AgeLevel(
    val id: Int,
    val name: String,
    val age: Int
) : Serializable
