/*
 * Drives RemindersInteractor through InteractorsRig and watches three effects of each call. These
 * are the states on observeReminderStates, the alarms registered with the Robolectric AlarmManager
 * shadow, and the ids kept in prefs.addedReminderIds. Programmes start two hours after the test
 * instance is built, so they lie in the future when alarms are set.
 */
package com.tordaria.zabava.interactors

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.ReminderState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the interactors alone: the app is not started
class RemindersInteractorTest {
    private val rig = InteractorsRig()
    private val states = rig.reminders.observeReminderStates().test()
    private val alarms = shadowOf(rig.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    /**
     * Fixed once per test instance. Each Epg start and end is built from this value, one hour
     * (3_600_000 ms) apart.
     */
    private val inTwoHours = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2)

    @After
    fun stop() = rig.shutdown()

    @Test
    fun addedReminderIsAnnouncedScheduledAndRemembered() {
        rig.answer("POST /api/v1/reminders", """{"content_type":"epg","content_id":7}""")

        rig.reminders.addToReminders(Epg(id = 7, channelId = 5, name = "News", startTime = Date(inTwoHours), endTime = Date(inTwoHours + 3_600_000))).blockingGet()

        states.assertValues(ReminderState(ContentType.EPG, 7, true))
        // One reminder for one programme registers two alarms.
        assertEquals(2, alarms.scheduledAlarms.size)
        assertArrayEquals(intArrayOf(7), rig.prefs.addedReminderIds.value)
    }

    @Test
    fun reminderRefusedByTheServerChangesNothing() {
        // A 400 answer makes addToReminders fail, with no state, alarm or stored id left behind.
        rig.answer("POST /api/v1/reminders", """{"error_code":1,"description":"no"}""", 400)

        rig.reminders.addToReminders(Epg(id = 7, startTime = Date(inTwoHours), endTime = Date(inTwoHours + 3_600_000))).test().assertError(Exception::class.java)

        states.assertNoValues()
        assertEquals(0, alarms.scheduledAlarms.size)
    }

    @Test
    fun deletedReminderIsAnnounced() {
        rig.answer("DELETE /api/v1/reminders/epg/7", """{"success":true}""")

        rig.reminders.deleteReminder(ContentType.EPG, 7).blockingGet()

        states.assertValues(ReminderState(ContentType.EPG, 7, false))
    }

    @Test
    fun setupSchedulesTheRemindersThatHaveAProgramme() {
        // The server gives times in seconds, so the millisecond instant is converted before going
        // into the JSON.
        val start = TimeUnit.MILLISECONDS.toSeconds(inTwoHours)
        // The second item has no epg. Only id 7 is expected to be stored and scheduled, so that
        // item is skipped.
        rig.answer("GET /api/v1/reminders", """{"items":[
            {"type":"epg","epg":{"id":7,"channel_id":5,"name":"News","start_time":$start,"end_time":${start + 3600}}},
            {"type":"epg"}],"total_items":2}""")

        rig.reminders.setupReminders()

        // setupReminders asks for up to 1000 EPG reminders from offset 0, in a single request.
        assertEquals("GET /api/v1/reminders?offset=0&limit=1000&content_type=epg", rig.calls().single())
        assertArrayEquals(intArrayOf(7), rig.prefs.addedReminderIds.value)
        assertEquals(2, alarms.scheduledAlarms.size)
    }

    @Test
    fun clearedStateCancelsTheAlarmsOfTheRememberedReminders() {
        rig.answer("POST /api/v1/reminders", """{"content_type":"epg","content_id":7}""")
        rig.answer("GET /api/v1/reminders", """{"items":[],"total_items":0}""")
        // Adding first leaves alarms and a stored id for clearRemindersState to remove.
        rig.reminders.addToReminders(Epg(id = 7, startTime = Date(inTwoHours), endTime = Date(inTwoHours + 3_600_000))).blockingGet()

        rig.reminders.clearRemindersState()

        assertEquals(0, alarms.scheduledAlarms.size)
        // The stored ids are removed entirely and read back as null, not as an empty array.
        assertEquals(null, rig.prefs.addedReminderIds.value)
    }
}
