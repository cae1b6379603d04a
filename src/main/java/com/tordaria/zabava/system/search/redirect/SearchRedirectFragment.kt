/*
 * Turns a search-result link into an opened screen and then closes the host activity.
 * onViewCreated reads a string extra from the activity's intent and parses it into a target type
 * and numeric id. startRedirect may first refresh SKU prices, then loads the data that target
 * needs, opens it through Router and finishes the activity. On a load failure it shows an error
 * fragment, whose retry callback runs startRedirect again with the stored target. All
 * subscriptions go into one CompositeDisposable, which is cleared in onDestroy.
 */
package com.tordaria.zabava.system.search.redirect

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tordaria.zabava.TvApplication
import com.tordaria.zabava.dagger.activity.ActivityModule
import com.tordaria.zabava.interactors.billing.SkuPriceInteractor
import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.utils.Router
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.search_redirect_fragment.*
import ru.rt.video.app.ext.rx.addTo
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import timber.log.Timber

class SearchRedirectFragment : Fragment(), ErrorFragment.ErrorConnectionCallback {

    @set:Inject
    lateinit var tvInteractor: TvInteractor

    @set:Inject
    lateinit var serviceInteractor: ServiceInteractor

    @set:Inject
    lateinit var skuPriceInteractor: SkuPriceInteractor

    @set:Inject
    lateinit var rxSchedulers: RxSchedulersAbs

    @set:Inject
    lateinit var router: Router
    /**
     * Holds the redirect subscriptions so that onDestroy can cancel any load that is still
     * running.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set only after a price refresh succeeds, so a retry after a later failure does not refresh
     * again.
     */
    private var pricesRefreshed = false
    /**
     * Assigned in onViewCreated before the first startRedirect call, and reused by every retry.
     */
    private lateinit var redirectTarget: RedirectTarget

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireActivity().application as TvApplication)
            .tvAppComponent
            .createActivityComponent(ActivityModule(requireActivity()))
            .inject(this)
    }

    /**
     * A retry from the error fragment reruns the whole pipeline, including the price refresh if it
     * has not yet succeeded.
     */
    override fun closeAndNotifyRetry(errorType: ErrorType) = startRedirect()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.search_redirect_fragment, container, false)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val extraData = requireActivity().intent.extras?.getString("intent_extra_data_key")
        // The extra is split on "/" into type and id, so "CHANNEL/42" gives RedirectTarget(42,
        // CHANNEL), and any parts after the second are ignored.
        val redirectTarget = extraData?.split("/")?.let { splittedData ->
            val typeStr = splittedData.getOrNull(0)
            // valueOf needs the exact, case-sensitive name of an enum constant.
            val type = typeStr?.let { SearchRedirectTargetType.valueOf(it) }

            if (type == null) {
                Timber.e("Can't parse redirect target from string $extraData")
                return@let null
            }

            val idStr = splittedData.getOrNull(1)
            // A missing or non-numeric id, such as in "EPG/abc", leaves no target.
            val id = idStr?.toIntOrNull()

            if (id == null) {
                Timber.e("Can't parse redirect id from string $extraData")
                return@let null
            }

            RedirectTarget(id, type)
        }

        // Without a target there is nothing to open, so the host activity is closed at once.
        if (redirectTarget == null) {
            Timber.e("finishing activity, redirect target cannot be parsed due to developer's error")
            requireActivity().finish()
            return
        }

        this.redirectTarget = redirectTarget

        startRedirect()
    }

    private fun startRedirect() {
        progressBar.show()

        // The price step runs before the data load, and its Boolean result is discarded.
        getAppStartObs()
            .flatMap { loadRedirectData(redirectTarget) }
            .applySchedulers(rxSchedulers)
            .subscribe({
                performRedirect(redirectTarget, it)
                requireActivity().finish()

            }, {
                Timber.e(it, "error loading redirect data")
                router.showErrorFragment(this)
                // The progress bar is hidden only here, because on success the activity finishes
                // instead.
                progressBar.hide()
            }).addTo(disposables)
    }

    private fun getAppStartObs(): Single<Boolean> {
        // Prices are refreshed only when the task was started by an ACTION_VIEW intent and no
        // earlier refresh has succeeded; otherwise this step succeeds at once with true.
        return if (isLaunchedFromViewIntent() && !pricesRefreshed) {
            skuPriceInteractor.refreshAll().doOnSuccess {
                pricesRefreshed = true
            }
        } else Single.just(true)
    }

    @Suppress("DEPRECATION")
    private fun isLaunchedFromViewIntent(): Boolean {
        val am = requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Checks the base intent of the first task in the app's task list, not the intent of this
        // activity.
        return am.appTasks.first().taskInfo.baseIntent.action == Intent.ACTION_VIEW
    }

    private fun loadRedirectData(redirectTarget: RedirectTarget): Single<Data> {
        return when (redirectTarget.type) {
            // Media items need no preloaded data, since the router opens them by id alone.
            SearchRedirectTargetType.MEDIA_ITEM -> Single.just(Data())

            // EPG targets need two requests: first the programme, then its channel, looked up by
            // the programme's channelId.
            SearchRedirectTargetType.EPG -> tvInteractor
                .loadEpgById(redirectTarget.id)
                .flatMap { epg ->
                    tvInteractor.getChannel(epg.channelId).map {
                        // A missing channel becomes an error, so the subscriber shows the error
                        // fragment instead of routing.
                        Data(epg, it.valueOrNull() ?: throw NoSuchElementException("Channel ${epg.channelId} not found"))
                    }
                }

            SearchRedirectTargetType.CHANNEL -> tvInteractor
                .getChannel(redirectTarget.id)
                .map { Data(channel = it.valueOrNull() ?: throw NoSuchElementException("Channel ${redirectTarget.id} not found")) }

            SearchRedirectTargetType.SERVICE -> serviceInteractor
                .getService(redirectTarget.id)
                .map { Data(service = it) }

        }
    }

    /**
     * The non-null assertions rely on loadRedirectData having filled the field that matches each
     * type.
     */
    private fun performRedirect(redirectTarget: RedirectTarget, data: Data) {
        when (redirectTarget.type) {
            SearchRedirectTargetType.MEDIA_ITEM -> router.openMediaItemDetailsById(redirectTarget.id)
            SearchRedirectTargetType.EPG -> router.openChannelWithEpgDefault(data.epg, data.channel!!)
            SearchRedirectTargetType.CHANNEL -> router.openChannelWithEpgDefault(null, data.channel!!)

            SearchRedirectTargetType.SERVICE -> router.openServiceDetails(data.service!!)
        }
    }

    data class RedirectTarget(val id: Int, val type: SearchRedirectTargetType)
    /**
     * Carries whichever of programme, channel or service the target type needs, and leaves the
     * other fields null.
     */
    data class Data(val epg: Epg? = null, val channel: Channel? = null, val service: Service? = null)
}
