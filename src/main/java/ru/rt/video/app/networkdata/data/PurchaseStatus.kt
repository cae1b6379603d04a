/*
 * Whether a purchase went through, read from its lowercase JSON name.
 */
package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName

enum class PurchaseStatus {
    @SerializedName("successful")
    SUCCESSFUL,

    @SerializedName("rejected")
    REJECTED
}
