/*
 * Declares Retrofit calls for service discovery and for a device list, plus a helper that picks
 * the discovery server base.
 */
package ru.rt.video.app.api

import io.reactivex.Single
import retrofit2.http.GET
import ru.rt.video.app.network.R
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse
import ru.rt.video.app.utils.IResourceResolver

interface DiscoverServicesApi {

    @GET("discover")
    fun discover(): Single<DiscoverServicesResponse>

    /**
     * An absolute URL here bypasses the client's base URL.
     */
    @GET("http://devices-cdn.example/android-black-screen/devices")
    fun getChineseDevices(): Single<List<String>>

    companion object {

        /**
         * Если [sessionId] не пустой, возвращаем его,
         * иначе возвращаем [IResourceResolver.getText] [R.string.discoveryServerName].
         */
        fun getServerNameOrDefault(sessionId: String?, resourceResolver: IResourceResolver): String {
            // Null and "" both fall back to the resource; ApiBalancer appends "discover" to the
            // result.
            return if (sessionId.isNullOrEmpty()) {
                resourceResolver.getText(R.string.discoveryServerName)
            } else {
                sessionId
            }
        }
    }
}
