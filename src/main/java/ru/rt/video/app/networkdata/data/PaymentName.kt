/*
 * The payment kinds, each read and written by Gson under its lowercase JSON name.
 */
package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName

enum class PaymentName {
    @SerializedName("email")
    EMAIL,

    @SerializedName("google_play")
    GOOGLE_PLAY,

    @SerializedName("bank_card")
    BANK_CARD
}
