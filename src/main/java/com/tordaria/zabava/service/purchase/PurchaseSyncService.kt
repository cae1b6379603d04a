/*
 * Runs as a dispatcher job that confirms unconfirmed purchase tickets. Injection happens in
 * onCreate only when preferences enable it; without it, onStartJob asks for a retry at once.
 * Otherwise the job finishes from the subscription's error or completion callback.
 */
package com.tordaria.zabava.service.purchase

import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import com.tordaria.zabava.CoreApplication
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.InjectHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject
import ru.rt.video.app.ext.rx.addTo
import ru.rt.video.app.networkdata.data.TicketResponse
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import timber.log.Timber

class PurchaseSyncService : JobService() {

    @Inject
    lateinit var interactor: BillingInteractor

    @Inject
    lateinit var rxSchedulers: RxSchedulersAbs

    private lateinit var corePreferences: CorePreferences

    private val disposables = CompositeDisposable()

    private var injected: Boolean = false

    override fun onCreate() {
        super.onCreate()
        corePreferences = CorePreferences.getCorePreferences()
        if (!injected) {
            injected = InjectHelper.isEnabledInPreferences()

            if (injected) {
                (application as CoreApplication).appComponent.inject(this)
            }
        }
    }

    override fun onStartJob(job: JobParameters): Boolean {
        if (!injected) {
            // Passing true reschedules the job under its retry strategy, so the sync is tried
            // again later, when injection may be enabled.
            jobFinished(job, true)
            return true
        }

        // On completion the job is rescheduled while unconfirmed purchases remain. Example: two
        // still unconfirmed gives a non-empty list and a retry, while an empty list ends the job.
        interactor
            .confirmUnconfirmedTickets()
            .applySchedulers(rxSchedulers)
            .subscribe(
                Consumer<TicketResponse> { },
                Consumer<Throwable> { Timber.e(it); jobFinished(job, true) },
                Action { jobFinished(job, !interactor.getNotConfirmedPurchases().isEmpty()) }
            )
            .addTo(disposables)

        return true
    }

    /**
     * Clearing the disposables drops the running confirmation, and returning true asks the
     * dispatcher to run the job again.
     */
    override fun onStopJob(job: JobParameters): Boolean {
        disposables.clear()
        return true
    }
}
