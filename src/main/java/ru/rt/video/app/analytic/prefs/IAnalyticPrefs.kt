package ru.rt.video.app.analytic.prefs

import ru.rt.video.app.analytic.events.AnalyticEvent
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse

/**
 * Functions rather than properties, so that one class can implement this and INetworkPrefs, which
 * declares the same getters as functions.
 */
interface IAnalyticPrefs {
    fun getAnalyticToken(): String
    fun isAnalyticsEnabled(): Boolean
    fun isFirstLaunch(): Boolean
    fun getDiscoverServicesResponse(): DiscoverServicesResponse

    /**
     * Pending events are read and written back as one whole list.
     */
    fun getPendingEvents(): java.util.ArrayList<AnalyticEvent>
    fun setPendingEvents(events: java.util.ArrayList<AnalyticEvent>)
    fun clearPendingEvents()

    val lastDeviceId: String?
}
