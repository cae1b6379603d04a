/*
 * A subscription service with its texts, images, colours, active state, end time and purchase
 * options, offered to the purchase options screen as a PurchaseParam.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable
import java.util.Date

data class Service(
    val id: Int,
    val name: String,
    val motto: String,
    val description: String,
    val icon: String,
    val image: String,
    val colors: List<String>,
    val active: Boolean,
    val endTime: Date?,
    val purchaseOptions: ArrayList<PurchaseOption>?
) : PurchaseParam, Serializable {

    override fun title() = name

    override fun imageBackground() = image

    /**
     * Null when the server sends no purchase options for the service.
     */
    override fun purchaseOptions() = purchaseOptions
}
