package com.quadenex.viewrightplayer2.util

/**
 * The recoverable flag is fixed by which constructor a subclass calls.
 */
sealed class PlayerException : Throwable {

    val recoverable: Boolean

    constructor(e: Throwable?) : super(e) {
        recoverable = true
    }

    /**
     * The Byte argument only selects this constructor. Its value is never read.
     */
    constructor(e: Throwable, b: Byte) : super(e) {
        recoverable = false
    }

    override fun toString(): String = "${this::class.java}: isRecoverable = $recoverable"
}

/** The source answered 404: trying again won't help. */
class SourceNotFoundException(e: Throwable) : PlayerException(e, 0)

/** Any other HTTP failure: worth a retry. */
class ConnectionException(e: Throwable) : PlayerException(e)

/** The DRM client failed: the device may not be served. */
class VmxPlayerException(e: Throwable) : PlayerException(e, 0)

/** Anything else: worth a retry. */
class DefaultPlaybackException(e: Throwable?) : PlayerException(e)
