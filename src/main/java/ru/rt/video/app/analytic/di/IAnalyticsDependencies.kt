/*
 * Lists the objects the analytics module takes from outside. Each getter matches a parameter type
 * used by the providers in AnalyticsModule and AnalyticsApiModule, such as Gson for the spy
 * Retrofit API and MemoryManager for LogSpyManager.
 */
package ru.rt.video.app.analytic.di

import android.content.Context
import android.net.ConnectivityManager

import com.google.gson.Gson

import ru.rt.video.app.analytic.prefs.IAnalyticPrefs
import ru.rt.video.app.domain.interactors.IpApiInteractor
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor
import ru.rt.video.app.utils.AppInfoHelper
import ru.rt.video.app.utils.IConfigProvider
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.MemoryManager
import ru.rt.video.app.utils.log.LogApiManager
import ru.rt.video.app.utils.rx.RxSchedulersAbs

interface IAnalyticsDependencies {
    fun getIpApiInteractor(): IpApiInteractor

    fun getHelpInteractor(): HelpInteractor

    fun getAnalyticPrefs(): IAnalyticPrefs

    fun getConnectivityManager(): ConnectivityManager

    fun getAppInfoHelper(): AppInfoHelper

    /**
     * Both modules read this, for example for the debug check that decides whether the spy logger
     * is added.
     */
    fun getConfigProvider(): IConfigProvider

    fun getContext(): Context

    fun getRxSchedulers(): RxSchedulersAbs

    fun getGson(): Gson

    fun getMemoryManager(): MemoryManager

    /**
     * Used to build the spy logger interceptor.
     */
    fun getLogApiManager(): LogApiManager

    fun getResourceResolver(): IResourceResolver
}
