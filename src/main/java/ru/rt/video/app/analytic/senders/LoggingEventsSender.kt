/*
 * Writes each event to the debug log through Timber and sends it nowhere else, and only when the
 * Completable is subscribed.
 */
package ru.rt.video.app.analytic.senders

import io.reactivex.Completable
import ru.rt.video.app.analytic.events.AnalyticEvent
import timber.log.Timber

class LoggingEventsSender : AnalyticEventsSender {

    override fun send(analyticEvent: AnalyticEvent): Completable =
            Completable.fromCallable { Timber.d("Event occurred: $analyticEvent") }
}
