/*
 * Date helpers for calendar-day checks in the default time zone, Unix-second conversion,
 * millisecond offsets and mm:ss formatting of a second count.
 */
package ru.rt.video.app.ext.util

import android.text.format.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

fun Date.isSameDay(date: Date): Boolean {
    val format = SimpleDateFormat("yyyy-MM-dd")
    // Formatting to yyyy-MM-dd and parsing back drops the time of day, so both values become
    // midnight before they are compared.
    return format.parse(format.format(this)) == format.parse(format.format(date))
}

fun Date.isToday(): Boolean {
    return DateUtils.isToday(time)
}

fun Date.isYesterday(): Boolean {
    val yesterday = Calendar.getInstance()
    val date = Calendar.getInstance()
    date.timeInMillis = this.time
    // Calendar rolls across month and year boundaries, so on March 1 this gives the last day of
    // February.
    yesterday.add(Calendar.DAY_OF_MONTH, -1)

    return (yesterday.get(Calendar.YEAR) == date.get(Calendar.YEAR) && yesterday.get(Calendar.MONTH) == date.get(Calendar.MONTH) && yesterday.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH))
}

fun Date.isWithinLastWeek(): Boolean {
    val cal = Calendar.getInstance()
    cal.add(Calendar.DAY_OF_MONTH, -7)
    // The cutoff is the current instant minus seven days, so future dates also count as within the
    // last week.
    return cal.time.before(this)
}

val Date.unixSeconds: Long
    get() = this.time.div(1000L)

fun Date.toUnixSeconds(): Long = unixSeconds

/**
 * Return [Date] with [value] milliseconds added.
 */
fun Date.plusMillis(value: Int): Date = Date(time.plus(value))

fun Date.plusMillis(value: Long): Date = Date(time.plus(value))

fun Long.toMinutesAndSeconds(): String {
    val minutes = TimeUnit.SECONDS.toMinutes(this)
    // For example, 3725 gives 62 minutes and 5 seconds, shown as "62:05", because minutes are
    // never wrapped into hours.
    val seconds = TimeUnit.SECONDS.toSeconds(this) % TimeUnit.MINUTES.toSeconds(1)
    return String.format(Locale.US, "%02d:%02d", minutes, seconds)
}
