/*
 * Asks the server to email a code to this address for an action.
 */
package ru.rt.video.app.networkdata.data

data class SendEmailCodeRequest(
    val action: SendEmailAction,
    val email: String
)
