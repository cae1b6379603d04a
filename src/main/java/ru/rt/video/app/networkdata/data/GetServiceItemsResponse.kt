/*
 * Typed content entries of a service, plus the total count.
 */
package ru.rt.video.app.networkdata.data

data class GetServiceItemsResponse(
    val items: List<BaseContentItem>,
    val totalItems: Int
)
