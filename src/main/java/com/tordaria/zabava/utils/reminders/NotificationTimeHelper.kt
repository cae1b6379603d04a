/*
 * Turns the seconds left before a programme starts into reminder text, rounding up to whole
 * minutes. For example, 61 seconds gives 2 minutes, while 0 or a negative value gives the
 * zero-minute string.
 */
package com.tordaria.zabava.utils.reminders

import com.tordaria.zabava.R

import ru.rt.video.app.utils.IResourceResolver

class NotificationTimeHelper (private val resourceResolver: IResourceResolver) {

    fun getRemainingTimeText(seconds: Int): String {
        val minutes = secondsToMinutes(seconds)
        return if (minutes == 0) {
            resourceResolver.getString(R.string.notification_remaining_time_min_zero)
        } else resourceResolver.getQuantityString(R.plurals.notification_remaining_time, minutes, minutes)
    }

    private fun secondsToMinutes(seconds: Int): Int {
        return Math.ceil(seconds / 60.0).toInt()
    }
}
