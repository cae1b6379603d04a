/*
 * Runs the call first, then reacts to the result. A 451 response outside offline mode fires a
 * callback, and the response itself always goes on unchanged. Mapping 451 to an exception is done
 * separately in ApiCallAdapter.
 */
package ru.rt.video.app.api.interceptor

import java.io.IOException
import java.lang.ref.WeakReference

import okhttp3.Interceptor
import okhttp3.Response

import ru.rt.video.app.prefs.INetworkPrefs

class CountryNotSupportedInterceptor(private val preferences: INetworkPrefs) : Interceptor {

    /**
     * The weak reference lets the listener be collected. Once it is, get() returns null and the
     * 451 goes unreported.
     */
    var listener: WeakReference<CountryNotSupportedListener>? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)
        // если вернулся код 451 и мы не в оффлайн режиме, то уведомляем слушателя
        if (response.code() == 451 && !preferences.isOfflineMode()) {
            listener?.get()?.onCountryNotSupported()
        }
        return response
    }

    interface CountryNotSupportedListener {
        fun onCountryNotSupported()
    }
}
