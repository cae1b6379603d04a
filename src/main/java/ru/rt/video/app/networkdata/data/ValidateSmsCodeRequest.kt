/*
 * Sends an SMS code back, with its action and phone, to check it.
 */
package ru.rt.video.app.networkdata.data

data class ValidateSmsCodeRequest(
    val action: SendSmsAction,
    val code: String,
    val phone: String
)
