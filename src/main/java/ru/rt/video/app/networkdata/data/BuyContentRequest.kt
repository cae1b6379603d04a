/*
 * Purchase request body; contentId and serviceId may be null, but packageId is required.
 */
package ru.rt.video.app.networkdata.data

data class BuyContentRequest(
    val contentId: Int?,
    val serviceId: Int?,
    val packageId: Int
)
