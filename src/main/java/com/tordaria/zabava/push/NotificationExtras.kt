/*
 * Reads push-notification data back out of an Intent by fixed extra keys, with a default wherever
 * a key may be absent. Each getter stands alone, so callers may read any subset in any order.
 */
package com.tordaria.zabava.push

import android.content.Intent

import java.io.Serializable

import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.networkdata.data.push.EventType
import ru.rt.video.app.networkdata.data.push.Item
import ru.rt.video.app.networkdata.data.push.PushDisplayType
import ru.rt.video.app.networkdata.data.push.SearchQuery

object NotificationExtras {

    @JvmStatic
    fun isOpenedFromNotification(intent: Intent): Boolean =
        intent.getBooleanExtra("is_opened_from_notification", false)

    @JvmStatic
    fun isProcessNotificationAction(intent: Intent): Boolean = intent.action == "action_process_notification"

    /**
     * Throws if the "event_code" extra is absent, because of the non-null assertion.
     */
    @JvmStatic
    fun getEventCode(intent: Intent): String = intent.getStringExtra("event_code")!!

    /**
     * The hard cast throws when "event_type" is missing or not an EventType, unlike the safe casts
     * below, which yield null.
     */
    @JvmStatic
    fun getEventType(intent: Intent): EventType = intent.getSerializableExtra("event_type") as EventType

    @JvmStatic
    fun getSearchQuery(intent: Intent): SearchQuery? = intent.getSerializableExtra("search_data") as? SearchQuery

    @JvmStatic
    fun getTarget(intent: Intent): Target<*>? = intent.getSerializableExtra("target") as? Target<*>

    @JvmStatic
    fun getMessage(intent: Intent): String = intent.getStringExtra("message") ?: ""

    /**
     * Defaults to true, so a missing extra means cancellable.
     */
    @JvmStatic
    fun isCancellable(intent: Intent): Boolean = intent.getBooleanExtra("is_cancellable", true)

    @JvmStatic
    fun getDuration(intent: Intent): Int = intent.getIntExtra("duration", 0)

    /**
     * Returns the raw Serializable, not necessarily a PushDisplayType; PANEL only when the extra
     * is absent.
     */
    @JvmStatic
    fun getDisplayType(intent: Intent): Serializable = intent.getSerializableExtra("display_type") ?:
    PushDisplayType.PANEL

    @JvmStatic
    fun getItem(intent: Intent): Item? = intent.getSerializableExtra("item") as? Item
}
