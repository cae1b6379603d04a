/*
 * An in-app popup from a push: its title, its text and an optional sound.
 */
package ru.rt.video.app.networkdata.data.push

import java.io.Serializable

data class PopupNotification(
    val text: String,
    val sound: SoundType?,
    val title: String
) : Serializable
