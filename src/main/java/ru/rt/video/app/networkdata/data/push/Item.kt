/*
 * Serializable content attached to a push: a required ContentType plus an optional media item, EPG
 * entry, service or channel, each null unless given.
 */
package ru.rt.video.app.networkdata.data.push

import java.io.Serializable
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.Service

data class Item(
    val type: ContentType,
    val mediaItem: MediaItem? = null,
    val epg: Epg? = null,
    val service: Service? = null,
    val channel: Channel? = null
) : Serializable
