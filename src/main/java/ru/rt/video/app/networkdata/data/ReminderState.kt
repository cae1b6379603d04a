/*
 * Whether one content item is on the user's reminders list.
 */
package ru.rt.video.app.networkdata.data

data class ReminderState(
    val contentType: ContentType,
    val contentId: Int,
    val isAddedToReminder: Boolean
)
