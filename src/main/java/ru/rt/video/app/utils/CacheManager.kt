package ru.rt.video.app.utils

/**
 * Returns the receiver so an object can be registered and assigned in one expression.
 */
fun <T : CacheManager.Clearable> T.registerIn(cacheManager: CacheManager): T {
    cacheManager.register(this)
    return this
}
