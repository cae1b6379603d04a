/*
 * Calls EpgPresenter.addFakeCurrentEpg and EpgFragment.withDateHeaders directly, with programmes
 * timed around now, which is read once from SyncedTime when the test instance is built. The
 * placeholder cases check where a fake programme is inserted and what span it gets. The header
 * case checks that a date value goes before the first programme and before the first programme of
 * each later day.
 */
package com.tordaria.zabava.ui.epg.tvguide

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgData
import ru.rt.video.app.utils.timesync.SyncedTime

/**
 * The guide's rules that place programmes by their times: the placeholder for a channel without
 * a programme on air, and the date rows of the programme list.
 */
@RunWith(RobolectricTestRunner::class)
class EpgGuideTimeRulesTest {

    private val hour = TimeUnit.HOURS.toMillis(1)
    private val now = SyncedTime.currentTimeMillis()

    /**
     * Programmes are not on air unless current is passed.
     */
    private fun epg(id: Int, start: Long, end: Long, current: Boolean = false) =
        Epg(id = id, startTime = Date(start), endTime = Date(end), isCurrentEpg = current)

    @Test
    fun placeholderFillsTheGapBetweenThePreviousAndTheNextProgramme() {
        val previous = epg(1, now - 3 * hour, now - hour)
        val next = epg(2, now + hour, now + 2 * hour)

        val epgs = EpgPresenter.addFakeCurrentEpg(listOf(previous, next))

        assertEquals(3, epgs.size)
        assertTrue(epgs[1].isFake)
        assertEquals(previous.endTime, epgs[1].startTime)
        assertEquals(next.startTime, epgs[1].endTime)
    }

    @Test
    fun placeholderAfterTheLastProgrammeRunsTheLongDurationFromNow() {
        val previous = epg(1, now - 3 * hour, now - hour)

        val placeholder = EpgPresenter.addFakeCurrentEpg(listOf(previous)).last()

        assertTrue(placeholder.isFake)
        assertEquals(previous.endTime, placeholder.startTime)
        // The end is compared with the now read here, allowing an hour either way around the long
        // duration.
        assertTrue(placeholder.endTime.time - now in Epg.LONG_EPG_DURATION - hour..Epg.LONG_EPG_DURATION + hour)
    }

    @Test
    fun listWithAProgrammeOnAirGetsNoPlaceholder() {
        val epgs = listOf(epg(1, now - 2 * hour, now - hour), epg(2, now - hour, now + hour, current = true))

        // Equality of the whole list shows that nothing was added or reordered.
        assertEquals(epgs, EpgPresenter.addFakeCurrentEpg(epgs))
    }

    @Test
    fun dateRowComesBeforeTheFirstProgrammeAndAtEachNewDay() {
        // set leaves the milliseconds of the current instant in place; that is harmless because
        // each header is compared with the same Date it was built from.
        val monday = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 2, 23, 0, 0) }.time
        // 23:00 plus 90 minutes is 00:30 of the following day, so the second programme starts a
        // new day.
        val tuesday = Date(monday.time + 90 * 60 * 1000L)
        val late = EpgData(epg(1, monday.time, tuesday.time), null)
        val night = EpgData(epg(2, tuesday.time, tuesday.time + hour), null)

        assertEquals(listOf(monday, late, tuesday, night), EpgFragment.withDateHeaders(listOf(late, night)))
        assertEquals(emptyList<Any>(), EpgFragment.withDateHeaders(emptyList()))
    }
}
