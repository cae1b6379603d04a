/*
 * Serializable payload for showing a push: display type, message, optional target and item,
 * cancellability and duration.
 */
package ru.rt.video.app.networkdata.data.push

import java.io.Serializable
import ru.rt.video.app.networkdata.data.mediaview.Target

data class DisplayData(
    val displayType: PushDisplayType?,
    val message: String,
    val target: Target<*>?,
    val item: Item?,
    val isCancellable: Boolean,
    val duration: Int,
    val forceDisplay: Boolean = false
) : Serializable
