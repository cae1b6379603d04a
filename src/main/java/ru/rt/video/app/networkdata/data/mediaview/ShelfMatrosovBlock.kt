package ru.rt.video.app.networkdata.data.mediaview

/**
 * The films-and-channels block: tab 0 holds the films, tab 1 the channels.
 */
class ShelfMatrosovBlock(
    type: MediaBlockType,
    val name: String,
    val tabs: List<Tab>
) : MediaBlock(type)
