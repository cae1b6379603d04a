package ru.rt.video.app.networkdata.data.mediaview

/**
 * An entry of a type the app doesn't know: it holds nothing.
 */
class MediaBlockDefaultItem : MediaBlockBaseItem<Any?>() {
    override val item: Any? get() = null
}
