/*
 * The media items of a collection, with the total count reported.
 */
package ru.rt.video.app.networkdata.data

data class CollectionResponse(
    val items: List<MediaItem>,
    val totalItems: Int
)
