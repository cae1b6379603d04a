/*
 * A channel theme, made of a numeric id and a display name.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ChannelTheme(
    val id: Int,
    val name: String
) : Serializable
