/*
 * Supplies the download controller and the TV push and download notification objects to the
 * application graph. None of these bindings is scoped, so every request creates a new instance.
 */
package com.tordaria.zabava.dagger.application

import android.content.Context
import com.tordaria.zabava.download.TvDownloadNotificationManager
import com.tordaria.zabava.interactors.offline.download.DownloadController
import com.tordaria.zabava.interactors.offline.download.interfaces.DownloadNotificationManager
import com.tordaria.zabava.notifications.TvNotificationsCreator
import com.tordaria.zabava.push.PushNotificationCreator
import dagger.Module
import dagger.Provides

@Module
object TvAppModule {
    /**
     * The Context must be bound elsewhere in the graph, because this module does not provide it.
     */
    @Provides
    @JvmStatic
    fun provideDownloadController(context: Context): DownloadController {
        return DownloadController(context)
    }

    /**
     * Binds the interface to the TV implementation, so anything asking for a
     * PushNotificationCreator gets a TvNotificationsCreator.
     */
    @Provides
    @JvmStatic
    fun providePushNotificationCreator() : PushNotificationCreator =
        TvNotificationsCreator()

    @Provides
    @JvmStatic
    fun provideDownloadNotificationManager(context: Context) : DownloadNotificationManager =
        TvDownloadNotificationManager(context)
}
