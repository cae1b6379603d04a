/*
 * Queues an event for later delivery by SpyEventsSendService instead of sending it directly. On
 * subscription it appends the event to the pending list kept in IAnalyticPrefs. It then schedules
 * a one-off FirebaseJobDispatcher job for that service, subscribed on the main thread scheduler.
 */
package ru.rt.video.app.analytic.senders

import android.content.Context
import com.firebase.jobdispatcher.Constraint
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.Lifetime
import com.firebase.jobdispatcher.RetryStrategy
import com.firebase.jobdispatcher.Trigger
import io.reactivex.Completable
import ru.rt.video.app.analytic.events.AnalyticEvent
import ru.rt.video.app.analytic.prefs.IAnalyticPrefs
import ru.rt.video.app.analytic.service.SpyEventsSendService
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import timber.log.Timber

class SpyEventsSender(
        private val context: Context,
        private val preferences: IAnalyticPrefs,
        private val rxSchedulers: RxSchedulersAbs
) : AnalyticEventsSender {

    override fun send(analyticEvent: AnalyticEvent): Completable {
        return Completable
                .fromAction {
                    // Reads, appends to and writes back the whole list, so the event is stored
                    // even if scheduling fails below.
                    preferences.setPendingEvents(preferences
                            .getPendingEvents()
                            .apply { add(analyticEvent) })

                    val dispatcher = FirebaseJobDispatcher(GooglePlayDriver(context))
                    // The job needs any network connection, lasts until the next reboot and always
                    // uses the same tag.
                    val job = dispatcher.newJobBuilder()
                            .setService(SpyEventsSendService::class.java)
                            .setRecurring(false)
                            .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                            .setTrigger(Trigger.executionWindow(sendDelay, sendDelay))
                            .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                            .setTag(SpyEventsSendService::class.java.name)
                            .setConstraints(Constraint.ON_ANY_NETWORK)
                            .build()

                    try {
                        dispatcher.mustSchedule(job)
                    } catch (e: FirebaseJobDispatcher.ScheduleFailedException) {
                        Timber.e("Analytic events is NOT scheduled to be sent: $analyticEvent")
                        // Rethrown so the Completable fails, while the event stays in the pending
                        // list.
                        throw e
                    }
                }
                .subscribeOn(rxSchedulers.mainThreadScheduler)
    }

    companion object {
        private var sendDelay: Int = 300
    }
}
