package ru.rt.video.app.analytic.senders

import io.reactivex.Completable
import ru.rt.video.app.analytic.events.AnalyticEvent

/**
 * Sends each event through every sender. A sender that fails does not keep the event from the
 * others; the send fails once all have run.
 */
class CompositeEventsSender(private val senders: MutableList<AnalyticEventsSender>) : AnalyticEventsSender {

    override fun send(analyticEvent: AnalyticEvent): Completable =
        Completable.mergeDelayError(senders.map { it.send(analyticEvent) })
}
