/*
 * Exposes the finished network objects so other components can get the Gson, the three API
 * interfaces, the log manager, an OkHttpClient and the session and country interceptors. They do
 * not have to assemble ApiModule's providers themselves.
 */
package ru.rt.video.app.di

import com.google.gson.Gson

import okhttp3.OkHttpClient

import ru.rt.video.app.api.DiscoverServicesApi
import ru.rt.video.app.api.IIpApi
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.api.interceptor.CountryNotSupportedInterceptor
import ru.rt.video.app.api.interceptor.SessionIdInterceptor
import ru.rt.video.app.utils.log.LogApiManager

interface INetworkProvider {
    fun getGson(): Gson
    fun getIpApi(): IIpApi
    fun getRemoteApi(): IRemoteApi
    fun getDiscoverServicesApi(): DiscoverServicesApi
    fun getLogApiManager(): LogApiManager
    fun getOkHttpClient(): OkHttpClient
    fun getSessionIdInterceptor(): SessionIdInterceptor
    fun getCountryNotSupportedInterceptor(): CountryNotSupportedInterceptor
}
