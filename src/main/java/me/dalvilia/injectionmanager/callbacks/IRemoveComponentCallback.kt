/*
 * InjectionManager implements this. CompatLifecycleListener hands it on, so the components of
 * owners that go away get dropped.
 */
package me.dalvilia.injectionmanager.callbacks

interface IRemoveComponentCallback {
    fun removeComponent(component: Any)
}
