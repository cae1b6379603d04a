package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName

enum class ContentType {
    @SerializedName("media_item")
    MEDIA_ITEM,

    @SerializedName("channel")
    CHANNEL,

    @SerializedName("epg")
    EPG,

    @SerializedName("service")
    SERVICE;

    /**
     * The wire value, e.g. MEDIA_ITEM -> "media_item", as query parameters take it.
     */
    override fun toString() = name.lowercase()
}
