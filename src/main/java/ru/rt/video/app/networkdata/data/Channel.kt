/*
 * A TV channel as the server sends it, which also works as a PurchaseParam. For that role its
 * title is the name, its background image is background, and its purchase options pass through
 * unchanged. isFavorite is mutable, so the flag can be changed in place.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class Channel(
    val id: Int,
    val name: String,
    val number: Int,
    val logo: String,
    val fullLogo: String,
    val description: String,
    val streamUri: String,
    val ageLevel: AgeLevel,
    val isBlocked: Boolean,
    val isOttDvr: Boolean,
    var isFavorite: Boolean,
    val purchaseOptions: ArrayList<PurchaseOption>?,
    val usageModel: UsageModel?,
    val themes: List<Int>,
    val posterBgColor: String?,
    val background: String
) : PurchaseParam, Serializable {

    fun contentId() = id

    override fun title() = name

    override fun imageBackground() = background

    override fun purchaseOptions() = purchaseOptions

    companion object {
        /**
         * Channel numbers are shown with three digits, e.g. 7 -> "007".
         */
        const val CHANNEL_NUMBER_FORMAT = "%03d"
    }
}
