/*
 * The fields of a Google Play purchase, sent to the server for confirmation.
 */
package ru.rt.video.app.networkdata.data

data class GooglePlayIntent(
    val signature: String,
    val orderId: String,
    val packageName: String,
    val sku: String,
    val purchaseState: Int,
    val purchaseTime: Long,
    val purchaseToken: String
)
