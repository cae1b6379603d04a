/*
 * Holds a single InjectionManager, built with a CompatLifecycleListener, and returns that same
 * instance to every caller.
 */
package me.dalvilia.injectionmanager.support

import me.dalvilia.injectionmanager.InjectionManager

object CompatInjectionManager {

    private val injectionManager =
        InjectionManager(CompatLifecycleListener())

    @JvmStatic
    fun getInjectionManager(): InjectionManager{
        return injectionManager
    }
}
