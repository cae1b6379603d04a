package ru.rt.video.app.networkdata.data

data class ValidatePinCodeResponse(override val success: Boolean) : IServerResponseSuccessable
