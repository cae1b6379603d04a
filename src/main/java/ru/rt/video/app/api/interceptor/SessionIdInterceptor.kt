/*
 * Runs for each request. Session-creation requests clear the stored value, and on a 2xx reply the
 * interceptor reads session_id and session_state from the body into preferences. Other requests
 * get a session_id header when a non-empty token is stored. After any call, a 401 clears network
 * prefs and cache and notifies listeners, unless the request carried Ignore-Session-Missing.
 */
package ru.rt.video.app.api.interceptor

import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

import ru.rt.video.app.prefs.INetworkPrefs
import ru.rt.video.app.utils.CacheManager

import timber.log.Timber

/**
 * Интерсептор, отвечающий за хранение параметров session_id и session_state и посылку session_id в запросе,
 * а также за то что-бы обработать случай истечения сессии (401 код).
 */
class SessionIdInterceptor(
    private val preferences: INetworkPrefs,
    private val cacheManager: CacheManager
) : Interceptor {

    /**
     * Collected listeners stay in the list as cleared references and are skipped when notifying.
     */
    val sessionExpiredListeners = ArrayList<WeakReference<SessionExpiredListener>>()

    companion object {
        private const val SESSION_ID_PARAM = "session_id"
        private const val SESSION_STATE_PARAM = "session_state"

        private fun isSessionRequest(request: Request): Boolean {
            // Substring match on the whole URL, query included, so any URL containing this text
            // counts as a session request.
            return request.url().toString().contains("itv/sessions")
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val isSessionRequest = isSessionRequest(originalRequest)

        var request: Request = originalRequest
        if (isSessionRequest) {
            // Очищаем сессию в префах, если это запрос на авторизацию.
            preferences.setDeviceUid("")
            Timber.d("sessionId cleared from preferences")
        } else {
            // если не запрос на авторизацию, то подставляем сессию,
            // если она есть в префах, иначе не добавляем её в запрос.
            val analyticToken = preferences.getAnalyticToken().takeUnless(String?::isNullOrEmpty)
                    ?: run {
                        Timber.w("sessionId wasn't found in preferences")
                        null
                    }

            analyticToken?.let {
                // header() replaces any session_id header the request already had.
                request = originalRequest.newBuilder()
                        .header(SESSION_ID_PARAM, it)
                        .build()
            }
        }

        val response = chain.proceed(request)

        if (isSessionRequest) {
            val responseCode = response.code()
            if (responseCode in 200..299) {

                // request(Long.MAX_VALUE) buffers the whole body. Reading a clone leaves the
                // original buffer unread for the converter downstream.
                val source = response.body()?.source()
                source?.request(Long.MAX_VALUE)
                val responseBody = source?.buffer()?.clone()
                val responseText = responseBody?.let { it.readString(Charset.forName("UTF-8")) + "\n" }

                responseText?.let {
                    // getString throws JSONException when a key is absent, which escapes
                    // intercept. The appended newline does not affect parsing.
                    val analyticToken = JSONObject(responseText).getString(SESSION_ID_PARAM)
                    val sessionState = JSONObject(responseText).getString(SESSION_STATE_PARAM)

                    preferences.setDeviceUid(analyticToken)
                    Timber.d("sessionId stored in preferences")

                    preferences.setSessionId(sessionState)
                    Timber.d("sessionState $sessionState stored in preferences")
                }
            }
        }

        // Only the header's presence matters, checked on the request actually sent. A 401 from a
        // session request also goes through this branch.
        val isIgnoreSessionHeaderExist = request.headers().names().contains("Ignore-Session-Missing")
        // если вернулась ошибка сессии, то чистим сетевые префы и диспатчим "SessionExpired"
        if (response.code() == 401 && !isIgnoreSessionHeaderExist) {
            // Read before clearNetworkPrefs, so listeners get the value as it was before the
            // clear.
            val isTestUser = preferences.isTestUser()

            preferences.clearNetworkPrefs()
            cacheManager.clear()

            // Listeners run synchronously on the thread running the call, before the 401 response
            // is returned.
            sessionExpiredListeners.forEach { sessionExpiredListenerWeakReference ->
                sessionExpiredListenerWeakReference.get()?.onSessionExpired(isTestUser)
            }
        }

        return response
    }

    interface SessionExpiredListener {
        fun onSessionExpired(isTestUser: Boolean)
    }
}
