package ru.rt.video.app.api.interceptor

import android.content.Context
import android.net.ConnectivityManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import ru.rt.video.app.api.DiscoverServicesApi
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.exception.BadGatewayException
import ru.rt.video.app.exception.NetworkException
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse
import ru.rt.video.app.prefs.INetworkPrefs
import ru.rt.video.app.utils.ConnectionUtils
import ru.rt.video.app.utils.IResourceResolver
import timber.log.Timber

/**
 * After a failed API call, decides whether the server or the network is at fault. Only for the
 * server does it fetch fresh URLs via discover and store them.
 */
class ApiBalancer(
    private val connectionUtils: ConnectionUtils,
    private val okHttpClient: OkHttpClient,
    private val corePreferences: INetworkPrefs,
    private val resourceResolver: IResourceResolver,
    private val gson: Gson,
) {

    /**
     * Реализация :
     * Есть новый домен api в discoverServices, приходим его с помощью отдельного discover запроса.
     *
     * Варианты определения недоступности сервера:
     * "Недоступность сервера" - сервер возвращает код 502
     * "Недоступность сервера" - сервер возвращает SocketTimeout но lifecheck домена из api с таким же домоном как и api в discoverServices возвращает не успешный код
     *
     *
     * Варианты определения недоступности сети:
     * "Недоступность сети" - нет сети
     * "Недоступность сети" - сервер возвращает SocketTimeout но lifecheck домена из api с таким же домоном как и api в discoverServices успешно отвечает
     *
     */

    //region Public building

    @Suppress("BlockingMethodInNonBlockingContext")
    fun rebalance(throwable: Throwable) {
        val connectivityManager = connectionUtils.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // With no connected network, the failure is blamed on the network, so nothing is
        // rebalanced.
        val needRebalance = if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            when (throwable) {
                is BadGatewayException -> {
                    true
                }
                is NetworkException -> {
                    // A timeout alone is ambiguous, so a lifecheck on the current API host decides
                    // between server and network.
                    if (throwable.cause is SocketTimeoutException) {
                        val apiUrlOld = corePreferences.getDiscoverServicesResponse().apiServerUrl
                        val isCurrentAvailable = if (apiUrlOld.isNotEmpty()) {
                            val apiOldActualUrl = IRemoteApi.getActualUrl(apiUrlOld)
                            val response = executeRequest("${apiOldActualUrl}itv/lifecheck")
                            val isLifecheckUp = if (response != null && response.isSuccessful()) {
                                val code = response.code()
                                // Only 2xx counts as up; for example 302 or 503 leads to a
                                // rebalance.
                                when (code) {
                                    in 200..299 -> true
                                    else -> false
                                }
                            } else {
                                false
                            }
                            response?.close()
                            isLifecheckUp
                        } else {
                            // With no stored API URL the current server cannot be checked, so it
                            // is treated as unavailable.
                            false
                        }
                        !isCurrentAvailable
                    } else {
                        // Any other cause of NetworkException is treated as a network problem.
                        false
                    }
                }
                else -> {
                    false
                }
            }
        } else {
            false
        }


        if (needRebalance) {
            /** Steps
             * 1) The main goal is request discover
             * 2) Get response
             * 3) If response is successful
             * 3.1) Get response body
             * 3.2) If response body is not null
             * 3.2.1) Parse it to DiscoverServicesResponse
             * 3.2.2) Check that all urls of DiscoverServicesResponse are not empty
             * 3.2.3) Save DiscoverServicesResponse into preferences [INetworkPrefs.setApiUrls]
             * */


            val discoverUrl = DiscoverServicesApi.getServerNameOrDefault(corePreferences.getSessionId(), resourceResolver) + "discover"
            // Same endpoint as DiscoverServicesApi.discover, built from the session id or the
            // default server name.
            val response = executeRequest(discoverUrl)
            if (response != null && response.isSuccessful()) {
                val responseBody = response.body()
                if (responseBody != null) {
                    val urls = gson.fromJson(responseBody.string(), DiscoverServicesResponse::class.java)
                    val apiNewUrl = urls.apiServerUrl
                    val imageNewUrl = urls.imgServerUrl
                    val spyNewUrl = urls.spyServerUrl
                    // Incomplete responses are dropped, so a stored URL is never replaced by an
                    // empty one.
                    if (apiNewUrl.isNotEmpty() && imageNewUrl.isNotEmpty() && spyNewUrl.isNotEmpty()) {
                        Timber.i("Successful rebalance: new urls $apiNewUrl, $imageNewUrl, $spyNewUrl")
                        corePreferences.setApiUrls(urls)
                    }
                }
            }
            response?.close()
        }
    }

    /**
     * An error source for [throwable] that first rebalances for it, on the thread the error
     * reaches.
     */
    fun <T> rebalanceIfNeedObservable(throwable: Throwable): Observable<T> =
        Observable.error<T>(throwable).doOnError(RebalanceIfNeedObservableConsumer(this, throwable))

    fun <T> rebalanceIfNeedSingle(throwable: Throwable): Single<T> =
        Single.error<T>(throwable).doOnError(RebalanceIfNeedSingleConsumer(this, throwable))

    fun rebalanceIfNeedCompletable(throwable: Throwable): Completable =
        Completable.error(throwable).doOnError(RebalanceIfNeedCompletableConsumer(this, throwable))

    //endregion Public building

    //region Private building

    private fun executeRequest(url: String): Response? {
        // Returns null when the call throws IOException, including timeouts; callers treat null as
        // a failed check.
        val request = Request.Builder()
            .url(url)
            .build()
        var response: Response? = null
        try {
            // Synchronous call, so rebalance blocks whichever thread invokes it.
            response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
        } catch (e: IOException) {
        }
        return response
    }

    //endregion Private building

    companion object
}
