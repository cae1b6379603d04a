/*
 * Sends the analytic events queued in preferences to the spy server as a background job, then
 * drops the ones sent. onCreate must inject the preferences, API and schedulers before onStartJob
 * reads them. Whether the job runs again is decided by what is still pending after a send. A
 * failed send or a missing server URL also asks for a retry. onStopJob cancels any request still
 * in flight.
 */
package ru.rt.video.app.analytic.service

import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import me.dalvilia.injectionmanager.support.CompatInjectionManager
import ru.rt.video.app.analytic.api.ISpyApi
import ru.rt.video.app.analytic.api.data.SendSpyEventRequest
import ru.rt.video.app.analytic.di.AnalyticsComponent
import ru.rt.video.app.analytic.events.AnalyticEvent
import ru.rt.video.app.analytic.prefs.IAnalyticPrefs
import ru.rt.video.app.ext.rx.addTo
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import timber.log.Timber

class SpyEventsSendService : JobService() {

    @Inject
    lateinit var preferences: IAnalyticPrefs

    @Inject
    lateinit var spyApi: ISpyApi

    @Inject
    lateinit var rxSchedulers: RxSchedulersAbs

    /**
     * Holds the in-flight send so onStopJob can cancel it; clear keeps the container usable for
     * later jobs.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()

        // Finds the registered AnalyticsComponent; a missing component fails the cast
        val component = CompatInjectionManager.getInjectionManager()
            .findComponent(object : (Any) -> Boolean {
                override fun invoke(component: Any): Boolean = component is AnalyticsComponent

                override fun toString(): String = AnalyticsComponent::class.java.simpleName
            }) as AnalyticsComponent
        component.inject(this)
    }

    /**
     * False means no work is outstanding; the other paths return true and end through jobFinished.
     */
    override fun onStartJob(jobParameters: JobParameters): Boolean {
        val pendingEvents = preferences.getPendingEvents()
        if (pendingEvents.isEmpty()) {
            return false
        }

        val spyServerUrl = preferences.getDiscoverServicesResponse().spyServerUrl
        if (spyServerUrl.isEmpty()) {
            Timber.e("spy server url is not found")
            // Events stay stored, so the job is finished with a retry request.
            jobFinished(jobParameters, true)
            return true
        }

        spyApi.sendEvents(spyServerUrl, request = SendSpyEventRequest(events = pendingEvents))
            .applySchedulers(rxSchedulers)
            .subscribe(
                {
                    // Only the sent list is removed from a fresh read, so events queued during the
                    // request survive.
                    removeSentEvents(pendingEvents)

                    // Reschedules only when events were added while the send was running.
                    val isRunAgain = preferences.getPendingEvents().isNotEmpty()
                    jobFinished(jobParameters, isRunAgain)
                },
                {
                    Timber.w(it)
                    // Stored events are untouched here, so the retry resends the same batch.
                    jobFinished(jobParameters, true)
                }
            )
            .addTo(disposables)

        return true
    }

    /**
     * removeAll uses AnalyticEvent equality: with stored [a, b, c] and sent [a, b], [c] is saved
     * back.
     */
    private fun removeSentEvents(sentEvents: ArrayList<AnalyticEvent>) {
        val pendingEvents = preferences.getPendingEvents()
        pendingEvents.removeAll(sentEvents)
        preferences.setPendingEvents(events = pendingEvents)
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean {
        disposables.clear()
        // Returning true asks the dispatcher to reschedule the interrupted job.
        return true
    }
}
