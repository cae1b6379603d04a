/*
 * The reminder filters the server offers, one ReminderType each.
 */
package ru.rt.video.app.networkdata.data

data class RemindersDictionary(val items: List<ReminderType>)
