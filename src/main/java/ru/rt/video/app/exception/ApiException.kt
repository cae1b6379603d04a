package ru.rt.video.app.exception

import ru.rt.video.app.networkdata.data.ErrorResponse

/**
 * Wraps a failed API call with its server ErrorResponse; url is kept privately.
 */
class ApiException(message: String, cause: Throwable, private val url: String, val errorResponse: ErrorResponse) : RuntimeException(message, cause) {
    /**
     * True for exactly one errorCode value.
     */
    val isSessionExpired: Boolean
        get() = errorResponse.errorCode == 1000004

    companion object
}
