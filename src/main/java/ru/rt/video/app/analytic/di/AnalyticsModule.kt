/*
 * Dagger providers that assemble the analytics graph. AnalyticEventHelper and an
 * AnalyticEventsSender are built first and passed into AnalyticManager, which then feeds
 * AppLifecycleObserver and the media and TV player helpers. Two separate composite senders are
 * built: one fans events out to the logging, spy and Firebase senders, the other to the logging
 * and AppsFlyer senders. Each provider calls a constructor directly, and the object itself keeps
 * no state.
 */
package ru.rt.video.app.analytic.di

import android.content.Context
import android.net.ConnectivityManager

import dagger.Provides

import ru.rt.video.app.analytic.AnalyticManager
import ru.rt.video.app.analytic.AppLifecycleObserver
import ru.rt.video.app.analytic.AppsFlyerAnalyticManager
import ru.rt.video.app.analytic.events.AnalyticEventHelper
import ru.rt.video.app.analytic.helpers.MediaPlayerAnalyticsHelper
import ru.rt.video.app.analytic.helpers.TvPlayerAnalyticsHelper
import ru.rt.video.app.analytic.log.LogSpyManager
import ru.rt.video.app.analytic.prefs.IAnalyticPrefs
import ru.rt.video.app.analytic.senders.AnalyticEventsSender
import ru.rt.video.app.analytic.senders.AppsFlyerEventsSender
import ru.rt.video.app.analytic.senders.CompositeEventsSender
import ru.rt.video.app.analytic.senders.FirebaseEventsSender
import ru.rt.video.app.analytic.senders.LoggingEventsSender
import ru.rt.video.app.analytic.senders.SpyEventsSender
import ru.rt.video.app.domain.interactors.IpApiInteractor
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor
import ru.rt.video.app.utils.AppInfoHelper
import ru.rt.video.app.utils.IConfigProvider
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.MemoryManager
import ru.rt.video.app.utils.rx.RxSchedulersAbs

object AnalyticsModule {
    @Provides
    fun provideAnalyticManager(
        analyticEventsSender: AnalyticEventsSender,
        analyticEventHelper: AnalyticEventHelper,
        corePreferences: IAnalyticPrefs,
        rxSchedulersAbs: RxSchedulersAbs
    ): AnalyticManager {
        // Named arguments bind each dependency to its constructor parameter, so reordering the
        // parameter list above does not change what the manager receives.
        return AnalyticManager(
            analyticEventsSender = analyticEventsSender,
            analyticEventHelper = analyticEventHelper,
            corePreferences = corePreferences,
            rxSchedulersAbs = rxSchedulersAbs
        )
    }

    @Provides
    fun provideAppLifecycleObserver(
        analyticManager: AnalyticManager,
        corePreferences: IAnalyticPrefs
    ): AppLifecycleObserver = AppLifecycleObserver(analyticManager, corePreferences)

    @Provides
    fun provideAppsFlyerAnalyticManager(
        analyticEventHelper: AnalyticEventHelper,
        rxSchedulersAbs: RxSchedulersAbs,
        eventsSender: AnalyticEventsSender
    ): AppsFlyerAnalyticManager {
        // Arguments go in the constructor's order (sender, schedulers, helper), which differs from
        // the parameter order above.
        return AppsFlyerAnalyticManager(eventsSender, rxSchedulersAbs, analyticEventHelper)
    }

    @Provides
    fun provideAnalyticEventHelper(
        ipApiInteractor: IpApiInteractor,
        helpInteractor: HelpInteractor,
        corePreferences: IAnalyticPrefs,
        connectivityManager: ConnectivityManager,
        appInfoHelper: AppInfoHelper,
        configProvider: IConfigProvider,
        resourceResolver: IResourceResolver
    ): AnalyticEventHelper {
        // Every dependency needed to build event parameters is passed by name: IP and help data,
        // prefs, network state, app info, config and resources.
        return AnalyticEventHelper(
            ipApiInteractor = ipApiInteractor,
            helpInteractor = helpInteractor,
            corePreferences = corePreferences,
            connectivityManager = connectivityManager,
            appInfoHelper = appInfoHelper,
            configProvider = configProvider,
            resourceResolver = resourceResolver
        )
    }

    @Provides
    fun provideMediaPlayerAnalyticsHelper(
        analyticManager: AnalyticManager,
        rxSchedulersAbs: RxSchedulersAbs
    ): MediaPlayerAnalyticsHelper {
        return MediaPlayerAnalyticsHelper(
            analyticManager = analyticManager,
            rxSchedulersAbs = rxSchedulersAbs
        )
    }

    /**
     * The available memory is read once, when this provider runs, and handed to LogSpyManager as a
     * fixed value.
     */
    @Provides
    fun provideLogSpyManager(memoryManager: MemoryManager): LogSpyManager =
        LogSpyManager(memoryManager.getAvailableMemory())

    @Provides
    fun provideAnalyticEventsSender(
        context: Context,
        corePreferences: IAnalyticPrefs,
        rxSchedulers: RxSchedulersAbs,
        configProvider: IConfigProvider
    ): AnalyticEventsSender {
        // Senders are added in a fixed order (logging, spy, Firebase), and the composite receives
        // the list in that order.
        val eventsSenders = mutableListOf<AnalyticEventsSender>()

        // логи
        eventsSenders.add(LoggingEventsSender())

        // Only the spy sender takes the prefs and schedulers.
        eventsSenders.add(SpyEventsSender(context, corePreferences, rxSchedulers))

        eventsSenders.add(FirebaseEventsSender(context))

        return CompositeEventsSender(eventsSenders)
    }

    /**
     * A separate composite for AppsFlyer: events passed to it are logged and sent to AppsFlyer,
     * but not to the spy or Firebase senders.
     */
    @Provides
    fun provideAppsFlyerEventsSender(context: Context, configProvider: IConfigProvider): AnalyticEventsSender {
        val eventsSenders = mutableListOf<AnalyticEventsSender>()

        eventsSenders.add(LoggingEventsSender())

        eventsSenders.add(AppsFlyerEventsSender(context))

        return CompositeEventsSender(eventsSenders)
    }

    @Provides
    fun provideTvPlayerAnalyticsHelper(
        analyticManager: AnalyticManager,
        rxSchedulersAbs: RxSchedulersAbs
    ): TvPlayerAnalyticsHelper {
        // Takes the same dependencies as the media player helper, passed positionally.
        return TvPlayerAnalyticsHelper(analyticManager, rxSchedulersAbs)
    }
}
