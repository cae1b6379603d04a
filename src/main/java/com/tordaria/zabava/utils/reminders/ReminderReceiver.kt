/*
 * Handles a reminder broadcast for a programme. It injects its fields, reads the Epg from the
 * intent, builds a display push message with the remaining-time text, and passes it to the push
 * notification manager.
 */
package com.tordaria.zabava.utils.reminders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.tordaria.zabava.CoreApplication
import com.tordaria.zabava.push.internal.PushNotificationManager
import com.tordaria.zabava.utils.CorePreferences

import javax.inject.Inject

import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.mediaview.TargetTvPlayer
import ru.rt.video.app.networkdata.data.push.DisplayData
import ru.rt.video.app.networkdata.data.push.EventType
import ru.rt.video.app.networkdata.data.push.Item
import ru.rt.video.app.networkdata.data.push.PopupNotification
import ru.rt.video.app.networkdata.data.push.PushDisplayType
import ru.rt.video.app.networkdata.data.push.PushMessage
import ru.rt.video.app.networkdata.data.push.SoundType

class ReminderReceiver : BroadcastReceiver() {

    @Inject
    lateinit var corePreferences: CorePreferences

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var notificationTimeHelper: NotificationTimeHelper

    /**
     * Injection has to run first, because the lateinit fields stay unset until the app component
     * fills them.
     */
    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as CoreApplication).appComponent.inject(this)

        // The intent must carry a bundle under EXTRA_BUNDLE that holds an Epg under EXTRA_EPG.
        // Otherwise this line throws.
        val epg: Epg = intent
                .getBundleExtra("EXTRA_BUNDLE")
                .getSerializable("EXTRA_EPG") as Epg

        val text = notificationTimeHelper.getRemainingTimeText(epg.remainingTimeBeforeStartInSeconds)
        // The panel shows the text and points to the TV player for this channel and programme. The
        // popup repeats the text with the programme name and the default sound.
        val msg = PushMessage(
                "reminder",
                EventType.DISPLAY,
                DisplayData(PushDisplayType.PANEL, text, TargetTvPlayer(TargetLink.TvPlayerItem(epg.channelId, epg.id)), Item(ContentType.EPG, epg = epg), true, 5),
                popupNotification = PopupNotification(text, SoundType.DEFAULT, epg.name)
        )

        pushNotificationManager.onEventReceived(msg)
    }
}
