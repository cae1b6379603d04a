/*
 * Login modes that Gson reads from lowercase JSON strings; toString returns the same lowercase
 * names.
 */
package ru.rt.video.app.networkdata.data.auth

import com.google.gson.annotations.SerializedName

enum class LoginMode {
    @SerializedName("authorize")
    AUTHORIZE,

    @SerializedName("register")
    REGISTER,

    @SerializedName("denied")
    DENIED;

    override fun toString() = super.toString().lowercase()
}
