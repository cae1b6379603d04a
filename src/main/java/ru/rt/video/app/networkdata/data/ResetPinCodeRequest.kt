package ru.rt.video.app.networkdata.data

/**
 * Resets the PIN with the code of the RESET_PIN SMS.
 */
data class ResetPinCodeRequest(val code: String)
