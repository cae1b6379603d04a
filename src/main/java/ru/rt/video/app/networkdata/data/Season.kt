/*
 * A season of a series with its metadata, age level, child count and purchase options.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Season(
    val id: Int,
    val name: String,
    val orderNumber: Int,
    val year: String,
    val logo: String,
    val posterBgColor: String?,
    val ageLevel: AgeLevel,
    val childrenAmount: Int,
    @SerializedName("countries") val unsafeCountries: List<String>?,
    val purchaseOptions: ArrayList<PurchaseOption>?
) : Serializable {
    /**
     * unsafeCountries, read from JSON "countries", may be null; callers get an empty list in its
     * place.
     */
    val countries: List<String>
        get() = unsafeCountries.orEmpty()
}
