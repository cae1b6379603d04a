package me.dalvilia.injectionmanager.support

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import me.dalvilia.injectionmanager.callbacks.IRemoveComponentCallback
import java.util.Collections
import java.util.WeakHashMap

/**
 * Watches the fragments that own components: one CompatFragmentLifecycleHelper per activity
 * drops their components when they go. Other owners keep theirs for the process.
 */
class CompatLifecycleListener {

    private val watched = Collections.newSetFromMap(WeakHashMap<FragmentManager, Boolean>())

    fun watch(owner: Any, removeComponentCallback: IRemoveComponentCallback) {
        if (owner !is Fragment) {
            return
        }
        val fragmentManager = owner.requireActivity().supportFragmentManager
        if (watched.add(fragmentManager)) {
            fragmentManager.registerFragmentLifecycleCallbacks(
                CompatFragmentLifecycleHelper(removeComponentCallback), true)
        }
    }
}
