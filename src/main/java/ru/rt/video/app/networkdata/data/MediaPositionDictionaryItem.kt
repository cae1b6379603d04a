package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A history filter: its title, how many positions it holds, and the content type it keeps
 * (null: all).
 */
data class MediaPositionDictionaryItem(
    val name: String,
    val count: Int,
    val type: ContentType?
) : Serializable
