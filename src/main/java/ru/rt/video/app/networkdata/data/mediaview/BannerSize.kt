/*
 * Banner sizes that Gson parses from lowercase JSON strings.
 */
package ru.rt.video.app.networkdata.data.mediaview

import com.google.gson.annotations.SerializedName

enum class BannerSize {
    @SerializedName("large")
    LARGE,

    @SerializedName("medium")
    MEDIUM
}
