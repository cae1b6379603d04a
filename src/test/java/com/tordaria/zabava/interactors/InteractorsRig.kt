/*
 * Builds the app's interactors over a Retrofit IRemoteApi that points at a local MockWebServer, so
 * requests are built and JSON is parsed by the app's own code. A test registers answers with
 * answer, runs an interactor, then reads what was sent through calls and body; shutdown stops the
 * server. The interactors are lazy and share one CorePreferences, CacheManager and
 * MemoryPolicyHelper. Interactors built from others therefore see the same state as the ones a
 * test holds directly.
 */
package com.tordaria.zabava.interactors

import android.app.AlarmManager
import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.tordaria.zabava.billing.BillingManager
import com.tordaria.zabava.interactors.auth.SessionInteractor
import com.tordaria.zabava.interactors.billing.SkuPriceInteractor
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor
import com.tordaria.zabava.interactors.menu.MenuLoadInteractor
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import com.tordaria.zabava.interactors.reminders.RemindersAlarmManager
import com.tordaria.zabava.interactors.reminders.RemindersInteractor
import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.utils.AppParams
import com.tordaria.zabava.utils.CorePreferences
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.api.interceptor.ApiBalancer
import ru.rt.video.app.api.interceptor.ApiCallAdapterFactory
import ru.rt.video.app.api.interceptor.SessionIdInterceptor
import ru.rt.video.app.api.store.ApiResponseConverterFactory
import ru.rt.video.app.di.ApiModule
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor
import ru.rt.video.app.networkdata.data.DeviceType
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.ConnectionUtils
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.MemoryPolicyHelper

/**
 * The interactors wired as the app wires them, over the app's own IRemoteApi (its Gson, converter
 * and call adapter) talking to a MockWebServer that answers "METHOD /path" with the JSON given to
 * [answer]; unanswered calls get a 404.
 */
class InteractorsRig {
    /**
     * Keyed by method and query-less path, each entry holding the status code and body to return.
     * A later answer for the same key replaces the earlier one.
     */
    private val answers = HashMap<String, Pair<Int, String>>()
    /** What the server got, in order. */
    val requests: MutableList<RecordedRequest> = java.util.Collections.synchronizedList(ArrayList())
    val server = MockWebServer().apply {
        setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Every request is recorded, answered or not, so calls() also lists the ones that
                // got 404.
                requests += request
                // The query is cut off before the lookup, so one answer covers any query string.
                // For example, GET /api/v1/epg?channel_ids=5 matches the key "GET /api/v1/epg".
                val (code, body) = answers["${request.method} ${request.path.substringBefore('?')}"] ?: (404 to "{}")
                return MockResponse().setResponseCode(code).setBody(body)
            }
        })
    }

    val context: Context = RuntimeEnvironment.getApplication()
    val prefs: CorePreferences = CorePreferences.initialize(context)
    val cacheManager = CacheManager()
    val policies = MemoryPolicyHelper()
    val gson: Gson = ApiModule().provideGson()
    /**
     * Any call on this resolver throws AssertionError, so a code path that asks for a resource
     * fails the test.
     */
    val noResources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IResourceResolver::class.java)) { _, _, _ ->
        throw AssertionError("no resource is needed")
    } as IResourceResolver

    /**
     * Requests go through the app's ApiResponseConverterFactory and ApiCallAdapterFactory, so
     * answers are parsed and errors handled as in the app. The base URL is the server's root.
     */
    val api: IRemoteApi = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(ApiResponseConverterFactory(gson))
        .addCallAdapterFactory(ApiCallAdapterFactory(context, gson,
            ApiBalancer(ConnectionUtils(context), OkHttpClient(), prefs, noResources, gson)))
        .build()
        .create(IRemoteApi::class.java)

    /**
     * Being lazy, each interactor is built only if a test touches it, and at most once per rig.
     */
    val favorites by lazy { FavoritesInteractor(api) }
    val mediaPositions by lazy { MediaPositionInteractor(api, policies, cacheManager) }
    val reminders by lazy {
        RemindersInteractor(api, policies, prefs, cacheManager,
            RemindersAlarmManager(context, context.getSystemService(Context.ALARM_SERVICE) as AlarmManager),
            SessionIdInterceptor(prefs, cacheManager))
    }
    private val services by lazy { ServiceInteractor(api, policies, cacheManager) }
    val help by lazy {
        HelpInteractor(api, context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager, cacheManager, policies, prefs)
    }
    val menu by lazy { MenuLoadInteractor(api, prefs, help, policies, cacheManager) }
    val skuPrices by lazy { SkuPriceInteractor(prefs, BillingManager(), services) }
    /**
     * Built from the same menu, skuPrices, services and reminders instances the rig exposes.
     * Whatever state those keep is shared with a test's direct uses of them.
     */
    val sessions by lazy { SessionInteractor(api, context, menu, skuPrices, services, cacheManager, prefs, reminders) }
    fun answer(call: String, json: String, code: Int = 200) {
        // The status code defaults to 200.
        answers[call] = code to json
    }

    /** The calls the server got, as "METHOD /path?query", in order. */
    fun calls(): List<String> = requests.map { "${it.method} ${it.path}" }

    /**
     * Matches the full path, including any query, and takes the first matching request; throws
     * NoSuchElementException if none matches. The body is read from a clone, so the recorded body
     * stays readable for later calls.
     */
    fun body(call: String): String = requests.first { "${it.method} ${it.path}" == call }.body.clone().readUtf8()

    fun shutdown() = server.shutdown()

    companion object {
        // As a companion init, this runs when InteractorsRig is first initialized, before any rig
        // instance builds its interactors.
        init {
            // what TvApplication sets at its start (once: AppParams is a process-wide object)
            AppParams.setParams("1.5.0.3", DeviceType.ANDROIDTV)
        }
    }
}
