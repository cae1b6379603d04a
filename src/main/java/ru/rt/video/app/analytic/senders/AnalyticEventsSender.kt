/*
 * One destination for analytics events. CompositeEventsSender fans each event out to several of
 * them.
 */
package ru.rt.video.app.analytic.senders

import io.reactivex.Completable
import ru.rt.video.app.analytic.events.AnalyticEvent

interface AnalyticEventsSender {
    fun send(analyticEvent: AnalyticEvent): Completable
}
