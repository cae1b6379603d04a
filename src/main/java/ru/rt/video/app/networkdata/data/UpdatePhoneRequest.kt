/*
 * Changes the account phone, given the SMS code and the account password.
 */
package ru.rt.video.app.networkdata.data

data class UpdatePhoneRequest(
    val code: String,
    val password: String,
    val phone: String
)
