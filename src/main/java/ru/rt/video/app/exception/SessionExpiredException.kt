package ru.rt.video.app.exception

/**
 * Checked exception with no message or cause.
 */
class SessionExpiredException : Exception()
