/*
 * Routes incoming push messages by event type. Each message with an event code first goes to the
 * event handler. It is then rebroadcast locally as an intent with action
 * "action_process_notification", passed to a type-specific handler method, or, for display events,
 * shown as a system notification. Display messages are broadcast first. Only when no local
 * receiver takes the broadcast is a reminder stored and a notification posted on the channel
 * created during construction on Android O and later. The atomic counter links each PendingIntent
 * request code to its notification ID, so successive notifications for the same event code get
 * distinct IDs.
 */
package com.tordaria.zabava.push.internal

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.exoplayer2.util.NotificationUtil
import com.tordaria.zabava.R
import com.tordaria.zabava.push.NotificationExtras
import com.tordaria.zabava.push.PushNotificationCreator
import com.tordaria.zabava.utils.CorePreferences
import java.util.concurrent.atomic.AtomicInteger
import ru.rt.video.app.networkdata.data.push.DisplayData
import ru.rt.video.app.networkdata.data.push.EventType
import ru.rt.video.app.networkdata.data.push.PushMessage
import ru.rt.video.app.utils.IResourceResolver
import timber.log.Timber

/**
 * The notificationManager parameter is only used in init to create the channel, so it is not kept
 * as a property.
 */
class PushNotificationManager(
    notificationManager: NotificationManager,
    private val resourceResolver: IResourceResolver,
    private val context: Context,
    private val corePreferences: CorePreferences,
    private val broadcastManager: LocalBroadcastManager,
    private val eventsHandler: PushEventHandler,
    private val notificationCreator: PushNotificationCreator
) {
    companion object {

        private const val PUSH_CHANNEL_ID = "wink_push_channel_id"

        /**
         * Builds the broadcast intent for a display event. Target and item are added only when
         * non-null, so a receiver finds them absent rather than null, while duration, message,
         * cancellability and display type are always written.
         */
        @JvmStatic
        fun createDisplayNotificationIntent(eventCode: String, displayData: DisplayData): Intent {
            return createNotificationIntent(eventCode, EventType.DISPLAY) { intent: Intent ->
                intent.putExtra("duration", displayData.duration)
                displayData.target?.let { intent.putExtra("target", it) }
                displayData.item?.let { intent.putExtra("item", it) }
                intent.putExtra("message", displayData.message)
                intent.putExtra("is_cancellable", displayData.isCancellable)
                intent.putExtra("display_type", displayData.displayType)
            }
        }

        /**
         * Shared intent shape for every broadcast type: the action, event code and event type are
         * set first, then the caller's lambda adds type-specific extras to the same intent, which
         * is returned.
         */
        private fun createNotificationIntent(
            eventCode: String,
            eventType: EventType,
            function: (Intent) -> Unit
        ): Intent {
            return Intent("action_process_notification").apply {
                putExtra("event_code", eventCode)
                putExtra("event_type", eventType)
                function(this)
            }
        }
    }

    /**
     * Starts at zero and is incremented once for each posted notification; its current value plus
     * one is also read to form the PendingIntent request code.
     */
    private val notificationIdCounter = AtomicInteger()

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when absent, so repeated construction leaves an existing
            // channel and its settings untouched.
            if (notificationManager.getNotificationChannel(PUSH_CHANNEL_ID) == null) {
                // create notification channel
                val notificationChannel = NotificationChannel(
                    PUSH_CHANNEL_ID,
                    resourceResolver.getText(R.string.push_notifications_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.lightColor = Color.GREEN
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }

    fun onEventReceived(pushMessage: PushMessage) {
        val eventCode = pushMessage.eventCode
        if (eventCode == null) {
            Timber.e("Event code is null or unknown type")
            return
        }
        // The generic handler runs for every message that has an event code, even when the event
        // type is null or unhandled and the method returns right after.
        eventsHandler.handleEvent(eventCode)
        // A null event type ends processing here; types not listed fall to the empty else branch
        // and are ignored.
        when (pushMessage.eventType ?: return) {
            EventType.TARGET -> {
                val target = pushMessage.target
                if (target != null)
                    // The broadcast result is ignored here, so a TARGET event with no registered
                    // receiver is simply dropped.
                    broadcastManager.sendBroadcast(
                        createNotificationIntent(eventCode, EventType.TARGET) { intent ->
                            intent.putExtra("target", pushMessage.target)
                        }
                    )
                else
                    Timber.e("Target object for TARGET type is null")
            }

            EventType.DISPLAY -> {
                val display = pushMessage.display
                if (display == null) {
                    Timber.e("Display object for DISPLAY type is null")
                    return
                }
                val notification = pushMessage.notification
                val intent = createDisplayNotificationIntent(eventCode, display)
                // Called before the broadcast, so the handler sees the display event whether or
                // not a dialog is shown.
                eventsHandler.handleDisplayEvent(eventCode, display)
                // Если отобразить диалоговое окно не получилось, то нужно показать нотификацию
                if (!broadcastManager.sendBroadcast(intent)) {
                    // For reminder events the EPG entry is stored only on the fallback path, read
                    // back from the item extra that createDisplayNotificationIntent put into the
                    // intent.
                    if (eventCode == "reminder") {
                        NotificationExtras.getItem(intent)?.let {
                            val epg = it.epg
                            if (epg != null) {
                                corePreferences.addReminder(epg)
                            }
                        }
                    }
                    // если диалоговое окно не получилось, то показываем нотификацию
                    if (notification != null) {
                        // The builder is fully configured before the permission check, so the
                        // intent is retargeted to the notification class even when nothing ends up
                        // posted.
                        NotificationCompat.Builder(context, PUSH_CHANNEL_ID)
                            .setSmallIcon(R.drawable.ic_warning_white_48dp)
                            .setAutoCancel(true)
                            .setStyle(NotificationCompat.BigTextStyle())
                            .setColor(resourceResolver.getColor(R.color.main_orange))
                            .setContentTitle(notification.title)
                            .setContentText(notification.body)
                            .apply {
                                // An explicit class turns the broadcast intent into an activity
                                // launch, and the same extras carry through so the opened screen
                                // can read them.
                                intent.setClass(context, notificationCreator.getNotificationClass())
                                intent.putExtra("is_opened_from_notification", true)
                                // Each shown notification gets its own request code, so
                                // FLAG_CANCEL_CURRENT does not cancel an earlier notification's
                                // PendingIntent.
                                setContentIntent(PendingIntent.getActivity(context, notificationIdCounter.get() + 1, intent, PendingIntent.FLAG_CANCEL_CURRENT))
                            }
                            .takeIf { corePreferences.notificationsAllowed.value || display.forceDisplay }
                            ?.let {
                                // Posting happens only when the user allows notifications or the
                                // display data forces it. Example: hashCode 1000 with the counter
                                // moving from 0 to 1 gives ID 1001, and the request code read
                                // earlier was 0 + 1 = 1, matching the new counter value.
                                val notificationId =
                                    eventCode.hashCode() + notificationIdCounter.incrementAndGet()
                                NotificationUtil.setNotification(context, notificationId, it.build())
                            }
                    } else {
                        Timber.e("Notification field for display type is null")
                    }
                }
            }

            // As with TARGET, the broadcast result is unused and search events have no fallback.
            EventType.SEARCH -> {
                if (pushMessage.search != null)
                    broadcastManager.sendBroadcast(
                        createNotificationIntent(eventCode, EventType.SEARCH) { intent ->
                            intent.putExtra("search_data", pushMessage.search)
                        }
                    )
                else
                    Timber.e("Search object for SEARCH type is null")
            }

            // Payment and account-status events go straight to the handler without any broadcast.
            EventType.PAYMENT_DETAILS -> {
                val paymentDetails = pushMessage.paymentDetails
                if (paymentDetails != null)
                    eventsHandler.handlePaymentDetails(eventCode, paymentDetails)
                else
                    Timber.e("Payment details object for PAYMENT type is null")
            }

            EventType.ACCOUNT_STATUS -> {
                val accountStatus = pushMessage.accountStatus
                if (accountStatus != null)
                    eventsHandler.handlePushAccountStatus(eventCode, accountStatus)
                else
                    Timber.e("Account status object for ACCOUNT_STATUS type is null")
            }
            else -> {
            }
        }
    }
}
