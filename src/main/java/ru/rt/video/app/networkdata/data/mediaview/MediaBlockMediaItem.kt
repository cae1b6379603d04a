/*
 * A media block entry holding a media item (a film or series), which it returns as item.
 */
package ru.rt.video.app.networkdata.data.mediaview

import ru.rt.video.app.networkdata.data.MediaItem

data class MediaBlockMediaItem(val mediaItem: MediaItem) : MediaBlockBaseItem<MediaItem>() {
    override val item get() = mediaItem
}
