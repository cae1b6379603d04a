/*
 * Lists the utility services the module exposes to other components: Rx schedulers, memory and
 * cache managers, connection checks and the application info helper.
 */
package ru.rt.video.app.utils.di

import ru.rt.video.app.utils.AppInfoHelper
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.ConnectionUtils
import ru.rt.video.app.utils.MemoryManager
import ru.rt.video.app.utils.rx.RxSchedulersAbs

interface IUtilsProvider {
    val rxSchedulers: RxSchedulersAbs
    val memoryManager: MemoryManager
    val cacheManager: CacheManager
    val connectionUtils: ConnectionUtils
    val appInfoHelper: AppInfoHelper
}
