/*
 * A saved viewing position together with the content it belongs to. item picks the field that
 * contentType names and is null for SERVICE. id, name and image ignore contentType and instead
 * take the first field that is set, in the order media item, programme, channel.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A saved viewing position and the content it belongs to (the field contentType names).
 */
data class MediaPosition(
    val contentType: ContentType,
    val data: MediaPositionData,
    val mediaItem: MediaItem? = null,
    val channel: Channel? = null,
    val epg: Epg? = null
) : Serializable {

    val type: ContentType
        get() = contentType

    val item: Any?
        get() = when (contentType) {
            ContentType.MEDIA_ITEM -> mediaItem
            ContentType.CHANNEL -> channel
            ContentType.EPG -> epg
            ContentType.SERVICE -> null
        }

    val id: Int?
        get() = mediaItem?.id ?: epg?.id ?: channel?.id

    val name: String?
        get() = mediaItem?.name ?: epg?.name ?: channel?.name

    val image: String?
        get() = mediaItem?.logo ?: epg?.logo ?: channel?.logo
}
