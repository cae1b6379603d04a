/*
 * Turns a push intent into on-screen behaviour according to its event type. Target events, and
 * display events opened from the notification, go straight to the item click listener, but only
 * when the target item is a TargetLink. Other display events either add an EPG reminder or show a
 * guided popup fragment or a panel dialog; each of these has a proceed callback that runs target
 * handling again on the same intent. Search events open search with the pushed text.
 */
package com.tordaria.zabava.notifications

import android.content.Intent
import android.view.View
import android.widget.ProgressBar

import com.tordaria.zabava.dagger.activity.ActivityHolder
import com.tordaria.zabava.push.NotificationExtras
import com.tordaria.zabava.push.PopupFactory
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.reminders.notification.PushNotificationDialog
import com.tordaria.zabava.ui.reminders.notification.ReminderNotificationManager
import com.tordaria.zabava.utils.Router

import java.util.concurrent.TimeUnit

import ru.rt.video.app.ext.view.hide
import ru.rt.video.app.ext.view.show
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.push.EventType
import ru.rt.video.app.networkdata.data.push.PushDisplayType
import ru.rt.video.app.tv1503.R

import timber.log.Timber

class TvPopupFactory(
    private val activityHolder: ActivityHolder,
    private val router: Router,
    private val itemViewClickedListener: ItemViewClickedListener,
    private val reminderNotificationManager: ReminderNotificationManager
) : PopupFactory {

    /**
     * Returns whether the target was handled; a missing target, or one whose item is not a
     * TargetLink, is ignored.
     */
    private fun handleTargetIntent(intent: Intent): Boolean {
        val target = NotificationExtras.getTarget(intent)
        if (target != null && target.item is TargetLink) {
            itemViewClickedListener.processTargetClicked(target)
            return true
        }
        return false
    }

    override fun showPopup(intent: Intent) {
        when (NotificationExtras.getEventType(intent)) {
            EventType.TARGET -> handleTargetIntent(intent)
            EventType.DISPLAY -> {
                if (NotificationExtras.isOpenedFromNotification(intent)) {
                    handleTargetIntent(intent)
                } else {
                    val message = NotificationExtras.getMessage(intent)
                    val target = NotificationExtras.getTarget(intent)
                    // A button appears only when there is a target, labelled with the target's
                    // title or the default proceed text.
                    val buttonText = target?.let {
                        it.title ?: activityHolder.activity.getString(R.string.notification_view_proceed)
                    }
                    val cancellable = NotificationExtras.isCancellable(intent)
                    val duration = NotificationExtras.getDuration(intent)
                    val displayType = NotificationExtras.getDisplayType(intent)
                    val eventCode = NotificationExtras.getEventCode(intent)
                    val item = NotificationExtras.getItem(intent)
                    // A reminder event code together with an EPG in the item takes precedence over
                    // the display type.
                    val reminderEpg = if (eventCode == "reminder") item?.epg else null
                    if (reminderEpg != null) {
                        reminderNotificationManager.addReminder(reminderEpg)
                    } else if (displayType == PushDisplayType.POPUP) {
                        // The popup is placed into this container, so without it the popup is
                        // skipped and a warning is logged.
                        if (activityHolder.activity.findViewById<View?>(R.id.guided_step_container) == null) {
                            Timber.w("Activity must have a guided_step_container to be able to show popup notifications!")
                        } else {
                            // The duration from the extras is in seconds, and the fragment counts
                            // it down as a self-close timer.
                            PopupNotificationFragment.newInstance(PopupNotificationFragment.Params(message, buttonText, duration.toLong(), cancellable)).also {
                                it.proceedActionCallback = {
                                    handleTargetIntent(intent)
                                }
                            }.also {
                                router.showGuidedStep(it, R.id.guided_step_container)
                            }
                        }

                    } else if (displayType == PushDisplayType.PANEL) {
                        val notification = PushNotificationDialog(activityHolder.activity, message, buttonText, duration, cancellable) {
                            handleTargetIntent(intent)
                        }
                        // With a positive duration the progress bar is shown and the time is
                        // passed to showDialog in milliseconds, so 5 becomes 5000; otherwise the
                        // bar is hidden and the dialog is simply shown.
                        if (duration > 0) {
                            val progress = notification.findViewById<ProgressBar>(com.tordaria.zabava.tv.R.id.horizontalProgress)
                            progress.show()
                            notification.showDialog(TimeUnit.SECONDS.toMillis(duration.toLong()))
                        } else {
                            val progress = notification.findViewById<ProgressBar>(com.tordaria.zabava.tv.R.id.horizontalProgress)
                            progress.hide()
                            notification.show()
                        }
                    }
                }
            }
            EventType.SEARCH -> {
                val query = NotificationExtras.getSearchQuery(intent)
                if (query != null) {
                    // Empty text is logged and dropped instead of opening an empty search.
                    if (query.text.isEmpty()) {
                        Timber.e("Empty search query push received")
                    } else {
                        router.openSearch(query.text)
                    }
                } else {
                    Timber.e("Search query is null for event type search")
                }
            }
            else -> {
            }
        }
    }
}
