package me.dalvilia.injectionmanager

import me.dalvilia.injectionmanager.callbacks.IRemoveComponentCallback
import me.dalvilia.injectionmanager.support.CompatLifecycleListener

/**
 * Keeps one component of each component class, from binding until its owner goes.
 */
class InjectionManager(
    private val lifecycleListener: CompatLifecycleListener
) : IRemoveComponentCallback {

    private val components = LinkedHashMap<Class<*>, Any>()

    /**
     * Returns the kept component of the owner's component class, or keeps the owner's new one, so
     * a recreated owner gets back the component its predecessor had. The owner is watched either way.
     */
    fun bindComponent(owner: IHasComponent): Any {
        val component = owner.component
        val kept = components.getOrPut(component.javaClass) { component }
        lifecycleListener.watch(owner, this)
        return kept
    }

    /**
     * The first kept component that [predicate] accepts, or null.
     */
    fun findComponent(predicate: (Any) -> Boolean): Any? = components.values.firstOrNull(predicate)

    override fun removeComponent(component: Any) {
        components.remove(component.javaClass)
    }
}
