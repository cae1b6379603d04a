package ru.rt.video.app.prefs

import ru.rt.video.app.networkdata.data.DiscoverServicesResponse

/**
 * Network settings contract. getSessionId and getDiscoverServicesResponse are nullable, so callers
 * must handle nothing being stored.
 */
interface INetworkPrefs {
    fun clearNetworkPrefs()
    fun setDeviceUid(deviceUid: String)
    fun setApiUrls(discoverServices: DiscoverServicesResponse)
    fun setSessionId(sessionId: String)
    fun isOfflineMode(): Boolean
    fun isTestUser(): Boolean
    fun getAnalyticToken(): String
    fun isAnalyticsEnabled(): Boolean
    fun isFirstLaunch(): Boolean

    fun getSessionId(): String?
    fun getDiscoverServicesResponse(): DiscoverServicesResponse?
}
