/*
 * Lists screens a ScreenItem can open; Gson reads annotated constants from their lowercase JSON
 * names.
 */
package ru.rt.video.app.networkdata.data.mediaview

import com.google.gson.annotations.SerializedName

enum class TargetScreenName {
    @SerializedName("my")
    MY,
    @SerializedName("search")
    SEARCH,
    @SerializedName("multiscreen")
    MULTISCREEN,
    @SerializedName("services")
    SERVICES,
    @SerializedName("edit_pin_code")
    EDIT_PIN_CODE,
    @SerializedName("profiles")
    PROFILES,
    @SerializedName("payment_history")
    PAYMENT_HISTORY,
    @SerializedName("my_collection")
    MY_COLLECTION,
    /**
     * Without SerializedName, Gson matches these by constant name.
     */
    DEV,
    UNKNOWN
}
