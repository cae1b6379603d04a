/*
 * A media item in the form that lists show. The server may leave out countries, so unsafeCountries
 * can be null, and the countries property turns a missing list into an empty one so that callers
 * never handle null.
 */
package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import com.tordaria.zabava.api.data.MediaItemType

data class MediaItem(
    val id: Int,
    val name: String,
    val type: MediaItemType,
    val year: String,
    val duration: Int,
    val logo: String,
    val screenshots: String?,
    val posterBgColor: String?,
    val ageLevel: AgeLevel,
    val ratings: Ratings,
    val usageModel: UsageModel?,
    val purchaseOptions: ArrayList<PurchaseOption>?,
    var isFavorite: Boolean = false,
    @SerializedName("countries") val unsafeCountries: List<String>? = null
) : Serializable {

    val countries: List<String>
        get() = unsafeCountries.orEmpty()
}
