/*
 * AnalyticsComponent inherits these getters, so Dagger implements each one from bindings in the
 * analytics modules. Another component can depend on this interface without seeing those modules.
 */
package ru.rt.video.app.analytic.di

import ru.rt.video.app.analytic.AnalyticManager
import ru.rt.video.app.analytic.AppLifecycleObserver
import ru.rt.video.app.analytic.AppsFlyerAnalyticManager
import ru.rt.video.app.analytic.helpers.MediaPlayerAnalyticsHelper
import ru.rt.video.app.analytic.helpers.TvPlayerAnalyticsHelper
import ru.rt.video.app.analytic.log.LogSpyManager

/**
 * What the analytics module offers to other modules.
 */
interface IAnalyticsProvider {
    /**
     * Whether repeated calls return one shared instance depends on the scopes in the modules, not
     * on this interface.
     */
    fun getAnalyticManager(): AnalyticManager
    fun getAppLifecycleObserver(): AppLifecycleObserver
    fun getAppsFlyerAnalyticManager(): AppsFlyerAnalyticManager
    fun getSpyLogManager(): LogSpyManager
    fun getMediaPlayerAnalyticsHelper(): MediaPlayerAnalyticsHelper
    fun getTvPlayerAnalyticsHelper(): TvPlayerAnalyticsHelper
}
