package me.dalvilia.injectionmanager.support

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import me.dalvilia.injectionmanager.IHasComponent
import me.dalvilia.injectionmanager.callbacks.IRemoveComponentCallback

/**
 * Helper for automatic removing components on screen closing.
 */
class CompatFragmentLifecycleHelper(
    private val removeComponentCallback: IRemoveComponentCallback
) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * One flag shared by every fragment this helper watches, not one per fragment.
     */
    private var stateSaved: Boolean = false

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        super.onFragmentStarted(fm, f)
        stateSaved = false
    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
        super.onFragmentSaveInstanceState(fm, f, outState)
        // After a state save, the next onFragmentDestroyed call for an IHasComponent fragment keeps its component,
        // unless the activity is finishing.
        stateSaved = true
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        stateSaved = false
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)

        // ignore fragments that don't provide a component
        if (f !is IHasComponent) {
            return
        }

        val activity = f.requireActivity()
        // A finishing activity drops the component even if state was saved.
        if (activity.isFinishing) {
            removeComponentCallback.removeComponent(f.component)
        } else if (stateSaved) {
            // Clearing the flag here means one save spares only one onFragmentDestroyed call.
            stateSaved = false
        } else {
            // Walks up to the root and stops at the first removing parent, so a nested fragment
            // loses its component when any ancestor is removed.
            var anyParentIsRemoving = false
            var parent = f.parentFragment
            while (!anyParentIsRemoving && parent != null) {
                anyParentIsRemoving = parent.isRemoving
                parent = parent.parentFragment
            }
            if (f.isRemoving || anyParentIsRemoving) {
                removeComponentCallback.removeComponent(f.component)
            }
        }
    }
}
