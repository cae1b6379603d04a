package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * Something that can be bought: the purchase options screen shows its title, its background
 * image and its options.
 */
interface PurchaseParam : Serializable {
    fun title(): String
    fun imageBackground(): String?
    fun purchaseOptions(): List<PurchaseOption>?
}
