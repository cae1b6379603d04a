/*
 * Media block kinds, parsed by Gson from their JSON type strings.
 */
package ru.rt.video.app.networkdata.data.mediaview

import com.google.gson.annotations.SerializedName

enum class MediaBlockType {
    @SerializedName("promo")
    PROMO,

    @SerializedName("static")
    STATIC,

    @SerializedName("content")
    CONTENT,

    @SerializedName("tabs")
    TABS,

    @SerializedName("service")
    SERVICE,

    @SerializedName("carousel")
    CAROUSEL,

    @SerializedName("epg_block")
    EPG_BLOCK,

    @SerializedName("channels")
    CHANNELS,

    /**
     * The JSON name differs from the constant name here.
     */
    @SerializedName("simple_matrosov_block")
    MATROSOV_REGULAR,

    /**
     * This JSON value maps to MATROSOV_VIP.
     */
    @SerializedName("matrosov_vip")
    MATROSOV_VIP
}
