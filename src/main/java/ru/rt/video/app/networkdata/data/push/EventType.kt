/*
 * Push event kinds that Gson maps from lowercase JSON strings such as "display" or
 * "payment_details", and that Java serialization can carry.
 */
package ru.rt.video.app.networkdata.data.push

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class EventType : Serializable {
    @SerializedName("display")
    DISPLAY,

    @SerializedName("payment_details")
    PAYMENT_DETAILS,

    @SerializedName("account_status")
    ACCOUNT_STATUS,

    @SerializedName("search")
    SEARCH,

    @SerializedName("target")
    TARGET,
}
