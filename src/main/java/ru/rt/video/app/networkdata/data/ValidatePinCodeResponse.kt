package ru.rt.video.app.networkdata.data

/** false is a wrong PIN, which the PIN screen shows itself, not a failed call. */
data class ValidatePinCodeResponse(val success: Boolean)
