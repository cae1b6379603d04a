/*
 * One page of purchase history entries, with the server's total count.
 */
package ru.rt.video.app.networkdata.data

data class PurchaseHistoryResponse(
    val items: List<Purchase>,
    val totalItems: Int
)
