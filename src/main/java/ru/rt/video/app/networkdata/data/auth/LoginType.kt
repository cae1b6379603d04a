/*
 * Login types that Gson maps from JSON strings; toString returns the constant name in lowercase.
 */
package ru.rt.video.app.networkdata.data.auth

import com.google.gson.annotations.SerializedName

enum class LoginType {
    /**
     * With no SerializedName, Gson matches this constant by its exact upper-case name.
     */
    ACTIVATION_NUMBER,

    @SerializedName("email")
    EMAIL,

    @SerializedName("phone")
    PHONE,

    @SerializedName("none")
    INVALID;

    override fun toString() = super.toString().lowercase()
}
