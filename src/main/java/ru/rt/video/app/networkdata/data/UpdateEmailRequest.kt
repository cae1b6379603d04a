/*
 * Changes the account email, given the sent code and the account password.
 */
package ru.rt.video.app.networkdata.data

data class UpdateEmailRequest(
    val code: String,
    val email: String,
    val password: String
)
