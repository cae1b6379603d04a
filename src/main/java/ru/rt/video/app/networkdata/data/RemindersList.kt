/*
 * One page of reminded content items, with the server's total count.
 */
package ru.rt.video.app.networkdata.data

data class RemindersList(
    val items: List<BaseContentItem>,
    val totalItems: Int
)
