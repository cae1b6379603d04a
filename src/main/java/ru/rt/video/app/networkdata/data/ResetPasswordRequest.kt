/*
 * A password reset body: the emailed code, the email, and the new password.
 */
package ru.rt.video.app.networkdata.data

data class ResetPasswordRequest(
    val code: String,
    val email: String,
    val password: String
)
