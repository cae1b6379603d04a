/*
 * Whether a given content item, named by type and id, is a favourite.
 */
package ru.rt.video.app.networkdata.data

data class FavoriteItemState(
    val contentType: ContentType,
    val contentId: Int,
    val isFavorite: Boolean
)
