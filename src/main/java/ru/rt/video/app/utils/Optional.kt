package ru.rt.video.app.utils

/**
 * A value or none, for Rx streams, which can't carry null.
 */
sealed class Optional<out T : Any> {
    abstract val value: T?

    fun toNullable(): T? = value

    // the other names callers use for toNullable
    fun get(): T? = value

    fun valueOrNull(): T? = value
}

data class Some<out T : Any>(override val value: T) : Optional<T>()

object None : Optional<Nothing>() {
    override val value: Nothing? = null
}

fun <T : Any> T?.toOptional(): Optional<T> = if (this == null) None else Some(this)
