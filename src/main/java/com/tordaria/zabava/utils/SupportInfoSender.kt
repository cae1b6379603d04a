/*
 * Builds a form of the device's network, identity and session fields and posts it with OkHttp,
 * blocking until the response arrives. Missing SystemInfo fields and a missing session id are sent
 * as empty strings, not left out.
 */
package com.tordaria.zabava.utils

import java.io.IOException
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.rt.video.app.networkdata.data.DeviceType
import ru.rt.video.app.networkdata.data.SystemInfo
import ru.rt.video.app.utils.IConfigProvider

/**
 * Sends a device's diagnostic data to the support server as one form POST to
 * <serverUrl>diagnostics, on the calling thread. A send the server does not accept throws.
 */
class SupportInfoSender(
        private val serverUrl: String,
        private val corePreferences: CorePreferences,
        private val configProvider: IConfigProvider
) {

    fun sendDiagnostics(
            systemInfo: SystemInfo,
            networkType: String,
            deviceUid: String,
            appVersion: String,
            loginType: String,
            deviceType: DeviceType
    ) {
        val body = FormBody.Builder()
                .add("san", systemInfo.san.orEmpty())
                .add("home_mrf", systemInfo.homeMrf.orEmpty())
                .add("current_mrf", systemInfo.currentMrf.orEmpty())
                .add("client_ip", systemInfo.clientIp.orEmpty())
                .add("network_type", networkType)
                .add("device_uid", deviceUid)
                .add("device_type", deviceType.name)
                .add("app_version", appVersion)
                .add("git_revision", configProvider.getGitRevision())
                .add("login_type", loginType)
                .add("session_id", corePreferences.sessionId.getValueOrDefault("").orEmpty())
                .build()
        // serverUrl is joined as it stands, so it needs its trailing slash: a serverUrl ending in
        // /api/ gives /api/diagnostics.
        val request = Request.Builder().url(serverUrl + "diagnostics").post(body).build()
        // A new OkHttpClient is made per call, and use closes the response. A code outside 200–299
        // throws IOException with that code, and network failures from execute throw as well.
        OkHttpClient().newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("Diagnostics not accepted: ${it.code()}")
        }
    }
}
