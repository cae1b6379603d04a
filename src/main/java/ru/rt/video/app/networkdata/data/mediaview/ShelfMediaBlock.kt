package ru.rt.video.app.networkdata.data.mediaview

/**
 * A row of items (films, channels, banners, services...) with an optional "all" target.
 */
class ShelfMediaBlock(
    type: MediaBlockType,
    val id: Int,
    val name: String,
    val items: List<MediaBlockBaseItem<*>>,
    val target: Target<*>
) : MediaBlock(type)
