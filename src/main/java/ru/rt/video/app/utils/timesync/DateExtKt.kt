/*
 * Formats and computes dates against SyncedTime's clock and time zone. Relative formatting labels
 * today and yesterday with localized strings, names the weekday within the last week, and
 * otherwise prints day and month.
 */
@file:JvmName("DateExtKt")

package ru.rt.video.app.utils.timesync

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import ru.rt.video.app.ext.util.isToday
import ru.rt.video.app.ext.util.isWithinLastWeek
import ru.rt.video.app.ext.util.isYesterday
import ru.rt.video.app.extensions.R

fun Date.formatRelativeDate(
    context: Context,
    formatTodayOrYesterday: String = " HH:mm",
    formatForWeekAgo: String = "EEEE HH:mm",
    formatDefault: String = "dd MMMM HH:mm"
): String {
    // Order matters because today and yesterday also fall within the last week, so they must be
    // tested first. For today at 14:05 the defaults give the Today string plus " 14:05".
    val string = when {
        isToday() -> context.getString(R.string.Today) + formatDateRussian(formatTodayOrYesterday)
        isYesterday() -> context.getString(R.string.Yesterday) + formatDateRussian(formatTodayOrYesterday)
        isWithinLastWeek() -> formatDateRussian(formatForWeekAgo)
        else -> formatDateRussian(formatDefault)
    }

    return string.trim()
}

fun Date.formatDateUtc(format: String): String {
    return formatDateWithZone(format, TimeZone.getTimeZone("utc"))
}

private fun Date.formatDateWithZone(format: String, timeZone: TimeZone): String {
    val formatter = SimpleDateFormat(format)
    formatter.timeZone = timeZone
    return formatter.format(this)
}

fun getStartDate(): Date {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    val nowDate = Date(SyncedTime.currentTimeMillis())
    val localYesterdayDate = Date(nowDate.time - TimeUnit.DAYS.toMillis(2))
    // Formatting to yyyy-MM-dd and parsing back drops the time of day, giving midnight in the
    // default time zone two days before the synced now.
    return simpleDateFormat.parse(simpleDateFormat.format(localYesterdayDate))
}

fun getEndDate(days: Long): Date {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    val nowDate = Date(SyncedTime.currentTimeMillis())
    val localYesterdayDate = Date(nowDate.time + TimeUnit.DAYS.toMillis(days))
    return simpleDateFormat.parse(simpleDateFormat.format(localYesterdayDate))
}

fun Date.formatDateRussian(format: String): String {
    // Month and weekday names come out in Russian, and the hours follow SyncedTime's zone rather
    // than the device's.
    val formatter = SimpleDateFormat(format, Locale("ru"))
    formatter.timeZone = SyncedTime.getTimeZone()
    return formatter.format(this)
}
