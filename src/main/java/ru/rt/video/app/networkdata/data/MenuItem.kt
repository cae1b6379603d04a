package ru.rt.video.app.networkdata.data

import java.io.Serializable
import ru.rt.video.app.networkdata.data.mediaview.Target

/**
 * An entry of the main menu: the screen its target opens.
 */
data class MenuItem(
    val id: Long,
    val icon: String,
    val title: String,
    val target: Target<*>
) : Serializable
