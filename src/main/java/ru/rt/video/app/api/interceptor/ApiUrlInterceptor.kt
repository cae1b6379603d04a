package ru.rt.video.app.api.interceptor

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

import ru.rt.video.app.prefs.INetworkPrefs

class ApiUrlInterceptor(
        private val preferences: INetworkPrefs,
        private val urlType: UrlType
) : Interceptor {

    enum class UrlType {
        API, SPY
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val serverServices = when (urlType) {
            UrlType.API -> {
                val apiUrl = preferences.getDiscoverServicesResponse().apiServerUrl
                HttpUrl.parse(apiUrl)
            }
            UrlType.SPY -> {
                val spyUrl = preferences.getDiscoverServicesResponse().spyServerUrl
                HttpUrl.parse(spyUrl)
            }
        }
        // If the stored server URL is null or fails to parse, the original request is sent
        // unchanged.
        serverServices?.let {
            val url = originalRequest.url()
            val hostSegments = serverServices.pathSegments()
            // The base path is not added again when the request path already starts with it. Base
            // "api/v2" plus request "api/v2/content" gives "api/v2/content", not "api/v2/api/v2/content".
            val newPathSegments = if (hostSegments.all { it.isNotEmpty() } &&
                    url.pathSegments().take(hostSegments.size) != hostSegments) {
                hostSegments + url.pathSegments()
            } else {
                url.pathSegments()
            }
            val newPath = newPathSegments.joinToString("/")
            // Only scheme, host and port come from the stored server. The path is the merged one,
            // and the query is copied from the original request.
            val newRequest = originalRequest.newBuilder()
                    .url(
                            HttpUrl.Builder()
                                    .scheme(serverServices.scheme())
                                    .host(serverServices.host())
                                    .port(serverServices.port())
                                    .addPathSegments(newPath)
                                    .query(originalRequest.url().query())
                                    .build()
                    ).build()

            val response = chain.proceed(newRequest)
            return response
        }
        val response = chain.proceed(originalRequest)
        return response
    }
}
