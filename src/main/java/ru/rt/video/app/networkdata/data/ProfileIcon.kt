/*
 * An icon a profile can use: its id and its image URL.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ProfileIcon(
    val id: Int,
    val url: String
) : Serializable
