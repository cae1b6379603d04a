/*
 * Persistence hook for SystemInfo, called by HelpInteractor after each fetch.
 */
package ru.rt.video.app.domain.interactors.repositories

import ru.rt.video.app.networkdata.data.SystemInfo

interface ISystemInfoRepository {
    fun saveSystemInfo(info: SystemInfo)
}
