package ru.rt.video.app.exception

/**
 * Overrides message so callers see msg, not the cause's text.
 */
class NetworkException(private val msg: String, cause: Throwable) : RuntimeException(cause) {
    override val message: String
        get() = msg
}
