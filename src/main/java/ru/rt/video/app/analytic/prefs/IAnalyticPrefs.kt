package ru.rt.video.app.analytic.prefs

import ru.rt.video.app.analytic.events.AnalyticEvent
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse

interface IAnalyticPrefs {
    val analyticToken: String
    val isAnalyticsEnabled: Boolean
    val isFirstLaunch: Boolean
    val discoverServicesResponse: DiscoverServicesResponse?

    var pendingEvents: java.util.ArrayList<AnalyticEvent>
    /**
     * Pending events are read and written back as one whole list.
     */
    fun clearPendingEvents()

    val lastDeviceId: String
}
