/*
 * Logs an analytic event to Firebase Analytics when the returned Completable is subscribed. The
 * action is cleaned into an event name and each entry is copied in as a string parameter.
 */
package ru.rt.video.app.analytic.senders

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Completable
import ru.rt.video.app.analytic.events.AnalyticEvent
import timber.log.Timber

class FirebaseEventsSender(context: Context) : AnalyticEventsSender {

    companion object {
        private val invalidCharsRegex = "[^A-Za-z\u0430-\u044f\u0410-\u042f\u0451\u04010-9_]".toRegex()

        /**
         * Spaces and newlines become underscores first so they survive as separators. Every other
         * character outside invalidCharsRegex's allowed set is then removed, e.g. "play video!"
         * becomes "play_video".
         */
        private fun sanitizeEventName(name: String): String {
            return name
                    .replace(" ", "_")
                    .replace("\n", "_")
                    .replace(invalidCharsRegex, "")
        }

        private fun AnalyticEvent.toBundle(): Bundle {
            val bundle = Bundle()
            forEach { e -> bundle.putString(e.key, e.value) }
            return bundle
        }
    }

    private val analytics = FirebaseAnalytics.getInstance(context)

    override fun send(analyticEvent: AnalyticEvent): Completable {
        return Completable
                .fromAction {
                    val action = analyticEvent.action
                    // A missing action is logged as an error instead of thrown, so the Completable
                    // completes.
                    action?.let {
                        analytics.logEvent(
                                FirebaseEventsSender.sanitizeEventName(
                                action
                        ), analyticEvent.toBundle())
                    } ?: Timber.e("Invalid analytic event, 'action' param is missing: $analyticEvent")
                }
    }
}
