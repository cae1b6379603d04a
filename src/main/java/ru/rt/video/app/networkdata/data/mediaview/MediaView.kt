package ru.rt.video.app.networkdata.data.mediaview

import java.io.Serializable

/**
 * A screen made of media blocks.
 */
data class MediaView(
    val id: Int,
    val name: String,
    val mediaBlocks: List<MediaBlock>
) : Serializable
