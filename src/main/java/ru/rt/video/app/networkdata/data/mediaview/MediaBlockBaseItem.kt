package ru.rt.video.app.networkdata.data.mediaview

import java.io.Serializable

/**
 * An entry of a media block. The subclass (chosen by the JSON "type") says what it holds.
 */
abstract class MediaBlockBaseItem<T> : Serializable {
    abstract val item: T

    @JvmName("item")
    fun getItem(): T = item

    companion object {
        private const val serialVersionUID = 1L
    }
}
