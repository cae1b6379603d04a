/*
 * Objects the domain component needs from outside; DomainModule's provider methods receive them as
 * parameters.
 */
package ru.rt.video.app.domain.interactors.di

import android.net.ConnectivityManager
import ru.rt.video.app.api.IIpApi
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.domain.interactors.repositories.ISystemInfoRepository
import ru.rt.video.app.utils.CacheManager

/**
 * The host component must implement every getter listed here.
 */
interface IDomainDependencies {
    fun getRemoteApi(): IRemoteApi
    fun getIpApi(): IIpApi
    fun getConnectivityManager(): ConnectivityManager
    fun getCacheManager(): CacheManager
    fun getSystemInfoRepository(): ISystemInfoRepository
}
