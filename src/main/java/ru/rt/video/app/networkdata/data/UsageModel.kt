/*
 * The usage models content can have, each read from its lowercase JSON name.
 */
package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName

enum class UsageModel {
    @SerializedName("service")
    SERVICE,

    @SerializedName("est")
    EST,

    @SerializedName("tvod")
    TVOD,

    @SerializedName("free")
    FREE
}
