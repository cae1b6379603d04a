/*
 * One page of saved viewing positions, with the server's total count.
 */
package ru.rt.video.app.networkdata.data

data class MediaPositionsResponse(
    val items: List<MediaPosition>,
    val totalItems: Int
)
