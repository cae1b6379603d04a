/*
 * Screens that a deep link can open, serializable and parsed by Gson.
 */
package ru.rt.video.app.networkdata.data.mediaview

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class DeepLinkScreenName : Serializable {
    @SerializedName("films") FILMS,
    @SerializedName("children") CHILDREN,
    @SerializedName("series") SERIES;

    /**
     * Lowercasing the name gives films, children or series, matching the JSON values.
     */
    override fun toString() = this.name.lowercase()
}
