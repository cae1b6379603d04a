/*
 * Base for guided-step screens that react to remote D-pad keys while resumed. It registers with
 * the host BaseActivity in onResume and unregisters in onPause. On left or back key-up it closes
 * the step through the stored callback and a back press, and it keeps a view lookup cache that is
 * cleared when the view is destroyed.
 */
package com.tordaria.zabava.ui.common

import androidx.leanback.app.GuidedStepSupportFragment
import android.view.KeyEvent
import android.view.View

abstract class DpadGuidedStepFragment: GuidedStepSupportFragment(), BaseActivity.DpadKeyListener {
    /**
     * Casts on each access, so the host activity must be a BaseActivity or onResume and onPause
     * throw ClassCastException.
     */
    private val baseActivity get() = activity as BaseActivity
    private var viewCache: HashMap<Int, View?>? = null
    protected var onGuidedStepClosedCallback: () -> Unit = {}
        private set

    /**
     * Sets the callback that is invoked when the current step is closed
     * by key events or when the step is closed.
     */
    fun setOnGuidedStepClosedCallback(f: () -> Unit) {
        onGuidedStepClosedCallback = f
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Runs the closing callback before the back press and then reports the key as handled;
            // other keys return false and are left to other handling.
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_BACK -> {
                onGuidedStepClosedCallback.invoke()
                requireActivity().onBackPressed()
            }
            else -> return false
        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?) = false

    open fun getCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var cachedView: View? = cache[id]
        if (cachedView == null) {
            // Before the view exists or after it is gone, this returns null and caches nothing; an
            // id that is not found is looked up again on the next call.
            val rootView = view ?: return null
            cachedView = rootView.findViewById(id)
            cache[id] = cachedView
        }
        return cachedView
    }

    override fun finishGuidedStepSupportFragments() {
        super.finishGuidedStepSupportFragments()
        onGuidedStepClosedCallback()
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed layout so that a recreated view is looked up afresh.
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        baseActivity.removeDpadKeyListener(this)
    }

    override fun onResume() {
        super.onResume()
        baseActivity.addDpadKeyListener(this)
    }
}
