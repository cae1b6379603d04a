package ru.rt.video.app.utils

/**
 * Keeps the caches of the app (store holders, the cached profile...) so they can all be dropped at
 * once, e.g. when the session changes.
 */
class CacheManager {

    interface Clearable {
        fun clear()
    }

    private val clearables = mutableListOf<Clearable>()

    @Synchronized
    fun registerClearable(clearable: Clearable) {
        clearables.add(clearable)
    }

    @Synchronized
    fun clearAll() {
        clearables.forEach(Clearable::clear)
    }

    // the other names callers use for clearAll
    fun clear() = clearAll()

    fun clearCache() = clearAll()
}

/**
 * Returns the receiver so an object can be registered and assigned in one expression.
 */
fun <T : CacheManager.Clearable> T.register(cacheManager: CacheManager): T {
    cacheManager.registerClearable(this)
    return this
}
