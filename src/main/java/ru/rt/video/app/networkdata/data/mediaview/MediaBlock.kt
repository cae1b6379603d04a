/*
 * Serializable base for media blocks, fixing each block's type.
 */
package ru.rt.video.app.networkdata.data.mediaview

import java.io.Serializable

abstract class MediaBlock(val type: MediaBlockType) : Serializable {
    companion object {
        private const val serialVersionUID = 1
    }

    /**
     * Stays -1 until a color is assigned.
     */
    var color = -1
}
