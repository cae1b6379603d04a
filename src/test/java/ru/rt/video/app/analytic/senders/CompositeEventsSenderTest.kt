/*
 * Checks that CompositeEventsSender passes one event to every sender in its list, even when one in
 * the middle fails, while the composite still reports that failure. RecordingSender records each
 * event before it may throw, so a sender that failed still shows it was reached.
 */
package ru.rt.video.app.analytic.senders

import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.rt.video.app.analytic.events.AnalyticEvent

class CompositeEventsSenderTest {

    private class RecordingSender(private val fails: Boolean = false) : AnalyticEventsSender {
        val sent = mutableListOf<AnalyticEvent>()

        override fun send(analyticEvent: AnalyticEvent): Completable = Completable.fromAction {
            sent.add(analyticEvent)
            if (fails) throw IllegalStateException("not sent")
        }
    }

    @Test
    fun eventGoesToEverySenderEvenWhenOneFails() {
        val first = RecordingSender()
        val failing = RecordingSender(fails = true)
        val last = RecordingSender()
        val event = AnalyticEvent("action" to "launch")

        // The assertions below run right after test() returns, so all three senders must have run
        // during subscription.
        CompositeEventsSender(mutableListOf(first, failing, last)).send(event)
            .test()
            .assertError(IllegalStateException::class.java)

        assertEquals(listOf(event), first.sent)
        assertEquals(listOf(event), failing.sent)
        assertEquals(listOf(event), last.sent)
    }
}
