/*
 * Video qualities: Gson reads the lowercase JSON name, and title holds the uppercase label.
 */
package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName

enum class VodQuality(val title: String) {
    @SerializedName("sd")
    QUALITY_SD("SD"),

    @SerializedName("hd")
    QUALITY_HD("HD"),

    @SerializedName("3d")
    QUALITY_3D("3D")
}
