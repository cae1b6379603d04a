/*
 * Schedules and cancels reminder alarms that fire a fixed number of minutes before an Epg starts.
 * setAlarms sets two alarms per Epg, one for each configured offset, and cancelAlarms removes
 * both. Each alarm is a broadcast to ReminderReceiver carrying the Epg in a Bundle. The two calls
 * agree only because both build request codes with requestCode.
 */
package com.tordaria.zabava.interactors.reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.tordaria.zabava.R
import com.tordaria.zabava.utils.reminders.ReminderReceiver
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.rt.video.app.networkdata.data.Epg
import timber.log.Timber

class RemindersAlarmManager(
    private val context: Context,
    private val alarmManager: AlarmManager
) {
    companion object {
        private const val EXTRA_EPG = "EXTRA_EPG"
        const val EXTRA_BUNDLE = "EXTRA_BUNDLE"
    }

    /**
     * The offsets are read from integer resources in minutes and converted to milliseconds once,
     * on first use; for example, 15 becomes 900000.
     */
    private val firstReminderShowTimeLazy = lazy {
        TimeUnit.MINUTES.toMillis(context.resources.getInteger(R.integer.first_reminder_show_time_in_min).toLong())
    }
    private val secondReminderShowTimeLazy = lazy {
        TimeUnit.MINUTES.toMillis(context.resources.getInteger(R.integer.second_reminder_show_time_in_min).toLong())
    }

    private fun getFirstReminderShowTimeBeforeStart() = firstReminderShowTimeLazy.value
    private fun getSecondReminderShowTimeBeforeStart() = secondReminderShowTimeLazy.value

    /**
     * Each id gets two adjacent codes so its two alarms are distinct PendingIntents: id 7 yields
     * 14 for the first offset and 15 for any other offset.
     */
    private fun requestCode(id: Int, timeBefore: Long): Int =
        id * 2 + if (timeBefore == getFirstReminderShowTimeBeforeStart()) 0 else 1

    private fun createCancelIntent(requestCode: Int): PendingIntent {
        val intent = Intent(context, ReminderReceiver::class.java)
        // Extras are not part of PendingIntent matching, so a bare intent with the same component
        // and request code matches the scheduled alarm and no Epg is needed to cancel.
        return PendingIntent.getBroadcast(context, requestCode, intent, 0)
    }

    fun cancelAlarms(id: Int) {
        // Request codes are built the same way as in scheduleAlarm
        alarmManager.cancel(createCancelIntent(requestCode(id, getFirstReminderShowTimeBeforeStart())))
        alarmManager.cancel(createCancelIntent(requestCode(id, getSecondReminderShowTimeBeforeStart())))
    }

    fun setAlarms(epg: Epg) {
        scheduleAlarm(epg, getFirstReminderShowTimeBeforeStart())
        scheduleAlarm(epg, getSecondReminderShowTimeBeforeStart())
    }

    private fun scheduleAlarm(epg: Epg, timeBefore: Long) {
        // Skips offsets whose alarm time has already passed. A 20:00 start with a 15-minute offset
        // fires at 19:45, so at 19:50 nothing is set for that offset.
        if (epg.startTime.after(Date(System.currentTimeMillis() + timeBefore))) {
            val pendingIntent: PendingIntent = createPendingIntent(epg, requestCode(epg.id, timeBefore))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC, epg.startTime.time - timeBefore, pendingIntent)
                Timber.d("Set alarm ${epg.name} at ${epg.startTime} alarmTime = ${Date(epg.startTime.time - timeBefore)}")
            } else {
                alarmManager.set(AlarmManager.RTC, epg.startTime.time - timeBefore, pendingIntent)
                Timber.d("Set alarm ${epg.name} at ${epg.startTime} alarmTime = ${Date(epg.startTime.time - timeBefore)}")
            }
        }
    }

    private fun createPendingIntent(epg: Epg, requestCode: Int): PendingIntent {
        val intent = Intent(context, ReminderReceiver::class.java)
        val bundle = Bundle().apply { putSerializable(EXTRA_EPG, epg) }
        intent.putExtra(EXTRA_BUNDLE, bundle)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same code,
        // so rescheduling an Epg refreshes the data it carries.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
