/*
 * Sends an analytic event to AppsFlyer when the returned Completable is subscribed. The event's
 * action becomes the event name and its entries become the values.
 */
package ru.rt.video.app.analytic.senders

import android.content.Context
import com.appsflyer.AppsFlyerLib
import io.reactivex.Completable
import ru.rt.video.app.analytic.events.AnalyticEvent
import timber.log.Timber

class AppsFlyerEventsSender(private val context: Context) : AnalyticEventsSender {
    override fun send(analyticEvent: AnalyticEvent): Completable {
        return Completable.fromAction {
            val action = analyticEvent.action

            val eventValues = mutableMapOf<String, Any>()
            // Every value is sent as a string.
            analyticEvent.forEach { entry ->
                eventValues.put(entry.key, entry.value.toString())
            }

            // An event without an action is only logged, and the Completable still completes.
            action?.let {
                AppsFlyerLib.getInstance().trackEvent(context, analyticEvent.action, eventValues)
            } ?: Timber.e("Invalid analytic event, 'action' param is missing: $analyticEvent")
        }
    }
}
