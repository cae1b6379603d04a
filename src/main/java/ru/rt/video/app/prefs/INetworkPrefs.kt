package ru.rt.video.app.prefs

import ru.rt.video.app.networkdata.data.DiscoverServicesResponse

/**
 * Network settings contract. getSessionId is nullable, so callers must handle nothing being stored;
 * getDiscoverServicesResponse gives empty urls then.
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
    fun getDiscoverServicesResponse(): DiscoverServicesResponse
}
