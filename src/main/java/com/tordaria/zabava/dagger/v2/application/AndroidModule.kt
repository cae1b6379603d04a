/*
 * Supplies Android system services, package info and a few app helpers to the application graph.
 * One provider needs the module instance for its Application. The others are static companion
 * providers, and each one that takes a Context gets the wrapper from provideContext, so system
 * services and package info are looked up through it. Most bindings are singletons of the
 * component; the broadcast manager and the toaster are unscoped.
 */
package com.tordaria.zabava.dagger.v2.application

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tordaria.zabava.utils.ApplicationToaster
import com.tordaria.zabava.utils.ChineseDevicesHolder
import com.tordaria.zabava.utils.CustomLocalContextWrapper
import com.tordaria.zabava.utils.NetworkStatusListener
import com.tordaria.zabava.utils.Toaster
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject
import javax.inject.Singleton

/**
 * Android system objects for the application graph. The context it gives is the application
 * context with the Russian locale.
 */
@Module
class AndroidModule(val application: Application) {

    /**
     * An instance method, so the component must be built with an AndroidModule holding the
     * Application. As a singleton, every injected Context is this one wrapper.
     */
    @Provides
    @Singleton
    fun provideContext(): Context = CustomLocalContextWrapper(application.applicationContext, "ru")

    @Module
    companion object {

        /**
         * With the signatures, which AppInfoHelper checks.
         */
        @Provides
        @Singleton
        @JvmStatic
        @Suppress("DEPRECATION")
        fun createAppPackageInfo(context: Context): PackageInfo =
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)

        @Provides
        @Singleton
        @JvmStatic
        fun createNotificationManager(context: Context): NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Left unscoped because getInstance already hands back one shared manager per process.
        @Provides
        @JvmStatic
        fun createLocalBroadcastManager(context: Context): LocalBroadcastManager =
            LocalBroadcastManager.getInstance(context)

        // Unscoped, so each injection gets a new ApplicationToaster.
        @Provides
        @JvmStatic
        fun createToaster(context: Context): Toaster = ApplicationToaster(context)

        // A singleton, so every consumer shares the one PublishSubject. A PublishSubject replays
        // nothing, so subscribers see only changes emitted after they subscribe.
        @Provides
        @Singleton
        @JvmStatic
        fun createNetworkListener(): NetworkStatusListener = NetworkStatusListener(PublishSubject.create())

        @Provides
        @Singleton
        @JvmStatic
        fun createConnectivityManager(context: Context): ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        @Provides
        @Singleton
        @JvmStatic
        fun createChineseDevicesHolder(): ChineseDevicesHolder = ChineseDevicesHolder()

        @Provides
        @Singleton
        @JvmStatic
        fun createAudioManager(context: Context): AudioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        @Provides
        @Singleton
        @JvmStatic
        fun createTelephonyManager(context: Context): TelephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }
}
