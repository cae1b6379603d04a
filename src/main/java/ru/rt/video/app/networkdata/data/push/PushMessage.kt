/*
 * A push or server message: an event code and type, plus optional parts for what to display, where
 * to lead, a notification or popup, a search, payment details and account status; all parts
 * default to null when built in code.
 */
package ru.rt.video.app.networkdata.data.push

import java.io.Serializable
import ru.rt.video.app.networkdata.data.mediaview.Target

/**
 * Every part after eventType is optional, so a message may carry any mix of them.
 */
data class PushMessage(
    val eventCode: String?,
    val eventType: EventType?,
    val display: DisplayData? = null,
    val target: Target<*>? = null,
    val notification: Notification? = null,
    val popupNotification: PopupNotification? = null,
    val search: SearchQuery? = null,
    val paymentDetails: PaymentDetails? = null,
    val accountStatus: PushAccountStatus? = null
) : Serializable
