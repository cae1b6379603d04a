/*
 * The request body holding the PIN the user entered.
 */
package ru.rt.video.app.networkdata.data

data class PinCodeRequest(val pin: String)
