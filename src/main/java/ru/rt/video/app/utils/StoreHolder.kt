/*
 * Creates a Store lazily on the first getStore call and keeps it until clear. Once the holder is
 * registered with a CacheManager, clearAll drops the Store, and the next getStore builds a fresh
 * one.
 */
package ru.rt.video.app.utils

import com.nytimes.android.external.store3.base.impl.Store

class StoreHolder<T : Any, V : Any>(
        private val createStore: () -> Store<T, V>
) : CacheManager.Clearable {

    @JvmField
    var store: Store<T, V>? = null

    override fun clear() {
        store = null
    }

    fun getStore(): Store<T, V> {
        return store ?: createStore().also {
            store = it
        }
    }


}
