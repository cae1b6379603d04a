/*
 * Asks the server to text a code to this phone for an action.
 */
package ru.rt.video.app.networkdata.data

data class SendSmsCodeRequest(
    val phone: String,
    val action: SendSmsAction
)
