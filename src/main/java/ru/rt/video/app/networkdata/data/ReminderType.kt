package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A reminders filter: its title, the content type it keeps (null: all) and how many it holds.
 */
data class ReminderType(
    val name: String,
    val type: ContentType?,
    val totalCount: Int
) : Serializable
