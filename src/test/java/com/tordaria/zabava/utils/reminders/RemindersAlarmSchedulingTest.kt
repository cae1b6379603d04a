/*
 * Schedules reminders with RemindersAlarmManager against Robolectric's shadow AlarmManager and
 * reads back the trigger times of the alarms it holds. programmeStartingIn times a one-hour
 * programme from the current clock. scheduledTimes sorts the trigger times, so the checks do not
 * depend on the order the alarms were set in.
 */
package com.tordaria.zabava.utils.reminders

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import com.tordaria.zabava.interactors.reminders.RemindersAlarmManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.rt.video.app.networkdata.data.Epg
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A reminder rings twice before its programme starts (5 and 1 minutes before, from the integer
 * resources), each alarm only while its time is still ahead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemindersAlarmSchedulingTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val reminders = RemindersAlarmManager(context, alarmManager)

    private fun programmeStartingIn(minutes: Long, id: Int = 500): Epg {
        val start = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(minutes)
        return Epg(id = id, channelId = 7, name = "News", startTime = Date(start), endTime = Date(start + TimeUnit.HOURS.toMillis(1)))
    }

    private fun scheduledTimes() = shadowOf(alarmManager).scheduledAlarms.map { it.triggerAtMs }.sorted()

    @Test
    fun bothRemindersAreScheduledBeforeTheStart() {
        val epg = programmeStartingIn(60)

        reminders.setAlarms(epg)

        val start = epg.startTime.time
        // For a start 60 minutes ahead, both times, start minus 300_000 ms and start minus 60_000
        // ms, lie in the future.
        assertEquals(listOf(start - TimeUnit.MINUTES.toMillis(5), start - TimeUnit.MINUTES.toMillis(1)), scheduledTimes())
    }

    @Test
    fun programmesWhoseIdsDifferByTheGapOfTheTwoRemindersKeepAllFourAlarms() {
        // 240000 ms is the gap between the 5- and the 1-minute reminder.
        reminders.setAlarms(programmeStartingIn(60))
        // Both programmes start at the same moment, so four alarms share two trigger times; a
        // count of four shows that none of them replaced another.
        reminders.setAlarms(programmeStartingIn(60, id = 500 + 240000))

        assertEquals(4, scheduledTimes().size)
    }

    @Test
    fun aReminderWhoseTimeHasPassedIsSkipped() {
        val epg = programmeStartingIn(3)

        reminders.setAlarms(epg)

        // With the start 3 minutes ahead, the 5-minute alarm would fall 2 minutes in the past and
        // is dropped, while the 1-minute alarm is 2 minutes ahead and kept.
        assertEquals(listOf(epg.startTime.time - TimeUnit.MINUTES.toMillis(1)), scheduledTimes())
    }

    @Test
    fun cancellingTheProgrammeRemovesBothAlarms() {
        val epg = programmeStartingIn(60)
        reminders.setAlarms(epg)

        // Cancelling takes only the programme id, not the Epg.
        reminders.cancelAlarms(epg.id)

        assertTrue(scheduledTimes().isEmpty())
    }
}
