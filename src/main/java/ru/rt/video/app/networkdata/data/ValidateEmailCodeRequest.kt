/*
 * Sends an emailed code back, with its action and address, to check it.
 */
package ru.rt.video.app.networkdata.data

data class ValidateEmailCodeRequest(
    val action: SendEmailAction,
    val code: String,
    val email: String
)
