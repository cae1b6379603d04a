/*
 * The title and body of a notification carried by a push.
 */
package ru.rt.video.app.networkdata.data.push

import java.io.Serializable

data class Notification(
    val title: String,
    val body: String
) : Serializable
