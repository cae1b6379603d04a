package ru.rt.video.app.networkdata.data

import java.io.Serializable
import ru.rt.video.app.networkdata.data.push.PushMessage

/**
 * A server answer that may carry a message to show to the user.
 */
data class NotificationResponse(
    override val success: Boolean,
    val notification: PushMessage?
) : IServerResponseSuccessable, Serializable
