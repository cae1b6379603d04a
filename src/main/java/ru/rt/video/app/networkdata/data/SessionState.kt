package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName

enum class SessionState {
    @SerializedName("normal")
    NORMAL,

    /**
     * The account has to finish registration (e.g. confirm its e-mail) before full use.
     */
    @SerializedName("restricted")
    RESTRICTED
}
