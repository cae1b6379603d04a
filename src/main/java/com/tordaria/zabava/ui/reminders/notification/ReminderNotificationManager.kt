/*
 * Shows reminder dialogs one at a time over the activity in activityHolder, queueing their
 * programmes through corePreferences. Each new dialog gets a dismiss listener. When a dialog
 * closes, the head of the stored reminders list is removed and the list is saved back. If entries
 * remain, the new head is passed to addReminder after the dialog animation's duration.
 */
package com.tordaria.zabava.ui.reminders.notification

import android.content.DialogInterface
import android.os.Handler
import com.tordaria.zabava.dagger.activity.ActivityHolder
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.utils.CorePreferences
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.tv1503.R
import timber.log.Timber

class ReminderNotificationManager(
    private val activityHolder: ActivityHolder,
    private val corePreferences: CorePreferences
) {

    /**
     * While this is true, a new dialog is not started; the dismiss listener resets it.
     */
    private var isReminderShowing: Boolean = false

    private val nextReminderShowDelay by lazy {
        activity.resources.getInteger(R.integer.notification_dialog_animation_duration)
            .toLong()
    }

    // Drops the reminder just shown from the queue and shows the next one once the dialog animation is over
    private fun onDismissAction(): (DialogInterface) -> Unit = {
        isReminderShowing = false
        val reminders = corePreferences.reminders.value
        if (reminders.isNotEmpty()) {
            val reminderToShow = reminders.first()
            reminders.remove(reminderToShow)

            Handler().postDelayed({
                if (reminders.isNotEmpty()) {
                    val reminder = reminders.first()
                    addReminder(reminder)
                }
            }, nextReminderShowDelay)

        }
        corePreferences.reminders.value = reminders
    }

    /**
     * Read on each access; the held activity must be a BaseActivity or the cast throws.
     */
    private val activity: BaseActivity
        get() = activityHolder.activity as BaseActivity

    fun addReminder(epg: Epg) {
        val dialog = ReminderNotificationDialog(activity, epg)
        dialog.setOnDismissListener(onDismissAction())
        // A dialog built while another is showing is not started here, though its epg is still
        // queued below.
        if (!isReminderShowing) {
            isReminderShowing = true
            dialog.initStartRemainingTimer()
        }
        val result = corePreferences.addReminder(epg)
        Timber.i("Reminder ${epg.name} add status to queue $result")
    }

}
