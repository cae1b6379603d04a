/*
 * Lists what the network layer needs from its host: Android context, caching, connectivity,
 * memory, network preferences, resource and config access. ApiModule's provider methods take these
 * same types as parameters.
 */
package ru.rt.video.app.di

import android.content.Context

import ru.rt.video.app.prefs.INetworkPrefs
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.ConnectionUtils
import ru.rt.video.app.utils.IConfigProvider
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.MemoryManager

interface INetworkDependencies {
    val context: Context
    val cacheManager: CacheManager
    val connectionUtils: ConnectionUtils
    val memoryManager: MemoryManager
    val networkPrefs: INetworkPrefs
    val resourceResolver: IResourceResolver
    val configProvider: IConfigProvider
}
