package ru.rt.video.app.networkdata.data

/**
 * Whether bought content may be watched yet. While the purchase is being checked,
 * purchaseCheckTimeout tells after how many seconds to ask again; null when the check is over.
 */
data class ContentAvailability(
    val isPurchased: Boolean,
    val purchaseCheckTimeout: Int?
)
