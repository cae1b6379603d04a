package ru.rt.video.app.networkdata.data

/**
 * Removes the e-mail or the phone of the account: the confirmation code, and the password where
 * it is asked for.
 */
data class DeleteContactRequest(
    val code: String,
    val password: String? = null
)
