package com.quadenex.viewrightplayer2.util

/**
 * The recoverable flag is fixed by which constructor a subclass calls.
 */
sealed class PlayerException : Throwable {

    val recoverable: Boolean

    constructor(e: Throwable) : super(e) {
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
