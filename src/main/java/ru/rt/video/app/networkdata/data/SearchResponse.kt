/*
 * A page of search results; hasMore and totalItems default to false and 0.
 */
package ru.rt.video.app.networkdata.data

data class SearchResponse(
    val items: List<BaseContentItem>,
    val hasMore: Boolean = false,
    val totalItems: Int = 0
)
