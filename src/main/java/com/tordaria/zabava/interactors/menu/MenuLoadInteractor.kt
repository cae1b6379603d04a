/*
 * Serves the menu and media views through two Stores. A StoreHolder registered with the cache
 * manager makes each Store lazily: one keyed by Unit for the menu, one keyed by media view id.
 * getMenu and getMediaView read through them, and loadMenu waits for the menu together with the
 * help interactor's system info.
 */
package com.tordaria.zabava.interactors.menu

import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.tordaria.zabava.utils.CorePreferences
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor
import ru.rt.video.app.networkdata.data.MenuItem
import ru.rt.video.app.networkdata.data.SystemInfo
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.MemoryPolicyHelper
import ru.rt.video.app.utils.StoreHolder
import ru.rt.video.app.utils.register

/**
 * The main menu and the media views its items open, cached until the cache manager is cleared.
 * The last loaded menu items are also kept in the preferences.
 */
class MenuLoadInteractor(
    private val remoteApi: IRemoteApi,
    private val corePreferences: CorePreferences,
    private val helpInteractor: HelpInteractor,
    private val memoryPolicyHelper: MemoryPolicyHelper,
    cacheManager: CacheManager
) {
    /**
     * Wraps the item list so the Store holds a single value under its Unit key.
     */
    data class Menu(val items: List<MenuItem>)

    private val menuStoreHolder = StoreHolder { createMenuStore() }.register(cacheManager)
    private val mediaViewStoreHolder = StoreHolder { createMediaViewStore() }.register(cacheManager)

    /**
     * A Unit key means at most one menu is held. With networkBeforeStale, a stale entry triggers a
     * network fetch first, and the stale value is used only if that fetch fails.
     */
    private fun createMenuStore(): Store<Menu, Unit> =
        StoreBuilder.key<Unit, Menu>()
            .fetcher {
                // Preferences are written only when a network fetch succeeds, not on memory hits,
                // and they get a copy of the list.
                remoteApi.getMenu()
                    .doOnSuccess { corePreferences.menuItems.value = ArrayList(it) }
                    .map { Menu(it) }
            }
            .memoryPolicy(memoryPolicyHelper.createMemoryPolicy())
            .networkBeforeStale()
            .open()

    /**
     * Each id is its own entry, so ids 12 and 15 are fetched and cached separately.
     */
    private fun createMediaViewStore(): Store<MediaView, Int> =
        StoreBuilder.key<Int, MediaView>()
            .fetcher { mediaViewId -> remoteApi.getMediaView(mediaViewId) }
            .memoryPolicy(memoryPolicyHelper.createMemoryPolicy())
            .networkBeforeStale()
            .open()

    fun getMenu(): Single<Menu> = menuStoreHolder.getStore().get(Unit)

    fun getMediaView(mediaViewId: Int): Single<MediaView> = mediaViewStoreHolder.getStore().get(mediaViewId)

    /**
     * Loads the menu and the system info the start needs; true once both are there.
     */
    fun loadMenu(): Single<Boolean> =
        Single.zip(getMenu(), helpInteractor.getSystemInfo(), BiFunction<Menu, SystemInfo, Boolean> { _, _ -> true })
}
