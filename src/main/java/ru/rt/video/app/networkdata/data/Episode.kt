/*
 * Holds one episode's fields as a Serializable value. Gson fills the nullable unsafeCountries from
 * the JSON key "countries", and callers read it through countries instead.
 */
package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName
import com.tordaria.zabava.api.data.MediaItemType
import java.io.Serializable

data class Episode(
    val id: Int,
    val name: String,
    val type: MediaItemType,
    val duration: Int,
    val orderNumber: Int,
    @SerializedName(value = "countries") val unsafeCountries: List<String>?,
    val ageLevel: AgeLevel,
    val year: String,
    val logo: String,
    val ratings: Ratings,
    val childrenAmount: Int,
    val screenshots: String,
    var mediaPosition: MediaPositionData? = null,
    val usageModel: UsageModel?,
    val purchaseOptions: ArrayList<PurchaseOption>?,
    val posterBgColor: String? = null,
    val seasonId: Int? = null,
    val seriesId: Int? = null,
    val isFavorite: Boolean
) : Serializable {
    /**
     * Replaces a missing countries list with an empty one, so callers need no null check.
     */
    val countries: List<String>
        get() = unsafeCountries.orEmpty()

    /**
     * Returns false when mediaPosition is null, that is, when no position has been set.
     */
    fun isViewed(): Boolean {
        return mediaPosition?.isViewed ?: false
    }

    companion object {
        /**
         * Builds a placeholder with id -1, empty strings and zeroed ratings. mediaPosition keeps
         * its null default, so isViewed returns false.
         */
        fun generateFakeEpisode(): Episode = Episode(
            id = -1,
            name = "",
            type = MediaItemType.EPISODE,
            duration = 0,
            orderNumber = 0,
            unsafeCountries = null,
            ageLevel = AgeLevel(0, "", 0),
            year = "",
            logo = "",
            ratings = Ratings(0.0F, 0.0F, 0.0F, 0.0F),
            childrenAmount = 0,
            screenshots = "",
            usageModel = null,
            purchaseOptions = null,
            posterBgColor = null,
            seasonId = null,
            seriesId = null,
            isFavorite = false
        )
    }
}
