/*
 * What an SMS code is for, each read and written under its snake_case JSON name.
 */
package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName

enum class SendSmsAction {
    @SerializedName("auth")
    AUTH,

    @SerializedName("register")
    REGISTER,

    @SerializedName("change_phone")
    CHANGE_PHONE,

    @SerializedName("edit_settings")
    EDIT_SETTINGS,

    /**
     * The code this SMS carries is what ResetPinCodeRequest sends back.
     */
    @SerializedName("reset_pin")
    RESET_PIN
}
