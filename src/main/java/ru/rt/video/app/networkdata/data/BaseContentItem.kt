package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * One content entry of a list answer: type tells which of the fields is set.
 */
data class BaseContentItem(
    val type: ContentType,
    val mediaItem: MediaItem? = null,
    val epg: Epg? = null,
    val channel: Channel? = null,
    val service: Service? = null
) : Serializable {
    /**
     * The entry of the field that type names, or null when the answer left it out.
     */
    val item: Any?
        get() = when (type) {
            ContentType.MEDIA_ITEM -> mediaItem
            ContentType.EPG -> epg
            ContentType.CHANNEL -> channel
            ContentType.SERVICE -> service
        }

    @JvmName("item")
    fun getItem() = item
}
