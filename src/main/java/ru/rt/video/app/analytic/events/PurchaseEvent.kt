package ru.rt.video.app.analytic.events

import ru.rt.video.app.networkdata.data.UsageModel

/**
 * One purchase attempt; the result fields are filled in as the purchase goes on, and each send
 * reports the fields as they are then.
 */
data class PurchaseEvent(
        val label: String,
        val purchasePeriod: Int,
        val purchaseCost: Int,
        val payMethod: String,
        val videoFormat: AnalyticVodVideoFormats?,
        var purchaseFull: String?,
        val usageModel: UsageModel?,
        val contentName: String,
        val contentId: Int?,
        val currency: String,
        var purchaseResult: String? = null,
        var orderId: String? = null,
        var trigger: String? = null
)
