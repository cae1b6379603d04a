/*
 * A page of collection items, which may be null, plus the server's total.
 */
package ru.rt.video.app.networkdata.data

data class MyCollectionResponse(
    val items: List<BaseContentItem>?,
    val totalItems: Int
)
