/*
 * Lists getters for Android platform services, package info and a few app helpers, so a component
 * extending it can pass these objects on to dependent components. The interface only declares the
 * getters; the implementing component decides how each object is built and whether it is shared.
 */
package com.tordaria.zabava.dagger.v2.application

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.tordaria.zabava.utils.ChineseDevicesHolder
import com.tordaria.zabava.utils.Toaster

/**
 *  Класс интерфейс, который является перекладкой зависимостей.
 */
interface IAndroidComponent {

    fun getContext(): Context

    fun getPackageInfo(): PackageInfo

    fun getNotificationManager(): NotificationManager

    fun getLocalBroadcastManager(): LocalBroadcastManager

    fun getToaster(): Toaster

    fun getConnectivityManager(): ConnectivityManager

    fun getChineseDevicesHolder(): ChineseDevicesHolder
}
