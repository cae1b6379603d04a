/*
 * Why an email code is sent, read and written under snake_case JSON names.
 */
package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName

enum class SendEmailAction {
    @SerializedName("change_email")
    CHANGE_EMAIL,

    @SerializedName("reset_password")
    RESET_PASSWORD
}
