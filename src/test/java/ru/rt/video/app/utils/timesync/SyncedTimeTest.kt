/*
 * Checks SyncedTime's server clock. Server time is local time minus serverLocalDelta, getStartDate
 * is midnight two days before the server date, and formatDateRussian formats in serverGmtOffset.
 * Both fields are global, so each test sets them and @After puts them back.
 */
package ru.rt.video.app.utils.timesync

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SyncedTimeTest {

    @After
    fun tearDown() {
        // Resetting the global fields keeps a test's delta or zone from leaking into any later
        // test.
        SyncedTime.serverLocalDelta = 0L
        SyncedTime.serverGmtOffset = TimeZone.getDefault()
    }

    @Test
    fun serverTimeIsLocalTimeLessTheDelta() {
        // the local clock runs an hour ahead of the server
        SyncedTime.serverLocalDelta = 3_600_000L

        val expected = System.currentTimeMillis() - 3_600_000L
        val actual = SyncedTime.currentTimeMillis()

        // Allows up to one second between the two clock reads.
        assertTrue(actual - expected in 0L..1_000L)
    }

    @Test
    fun startDateIsMidnightTwoDaysBeforeServerDate() {
        SyncedTime.serverLocalDelta = 5 * 86_400_000L
        val day = SimpleDateFormat("yyyy-MM-dd")
        // With a delta of 5 days plus the 2-day step back, the local clock goes back 7 days.
        // Formatting and parsing by day then drops the time, giving midnight in the default zone.
        val expected = day.parse(day.format(Date(System.currentTimeMillis() - 7 * 86_400_000L)))

        assertEquals(expected, getStartDate())
    }

    @Test
    fun russianFormatUsesTheServerTimeZone() {
        SyncedTime.serverGmtOffset = TimeZone.getTimeZone("GMT+03:00")

        // Epoch zero, 00:00 GMT, reads as 03:00 in GMT+3.
        assertEquals("03:00", Date(0L).formatDateRussian("HH:mm"))
    }
}
