package ru.rt.video.app.networkdata.data.mediaview

import java.io.Serializable

/**
 * Where a banner, a block's "all" card, a menu item or a push leads. The subclass (chosen by the
 * JSON "type") says what kind of link item is.
 */
abstract class Target<T : TargetLink> : Serializable {
    abstract val item: T

    /**
     * The text of the button that follows the target, if the server gives one.
     */
    val title: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
