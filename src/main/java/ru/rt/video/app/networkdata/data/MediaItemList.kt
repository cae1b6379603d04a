/*
 * One batch of media items with the total count the server reports.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class MediaItemList(
    val totalItems: Int,
    val items: List<MediaItem>
) : Serializable
