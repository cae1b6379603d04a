/*
 * Contact details of an account; an empty string counts as not added, the same as null.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class AccountSettings(
    val email: String?,
    val phone: String?
) : Serializable {
    val isEmailAdded: Boolean
        get() = !email.isNullOrEmpty()

    val isPhoneAdded: Boolean
        get() = !phone.isNullOrEmpty()
}
