package ru.rt.video.app.networkdata.data

import java.io.Serializable
import java.util.Date

/**
 * An entry of the purchase history. amount is in minor currency units.
 */
data class Purchase(
    val id: Int,
    val contentId: Int,
    val contentType: ContentType,
    val description: String,
    val amount: Int,
    val currency: Currency,
    val status: PurchaseStatus,
    val timestamp: Date,
    val paymentMethod: PaymentMethod
) : Serializable
