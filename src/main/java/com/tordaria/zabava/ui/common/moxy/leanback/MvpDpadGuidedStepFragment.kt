/*
 * Lets a guided-step fragment close on D-pad left or Back by listening to key events from its
 * BaseActivity while resumed. Both that path and finishGuidedStepSupportFragments run the closed
 * callback, which defaults to a no-op.
 */
package com.tordaria.zabava.ui.common.moxy.leanback

import android.view.KeyEvent
import com.tordaria.zabava.ui.common.BaseActivity

private val MvpDpadGuidedStepFragment.requireBaseActivity: BaseActivity
    inline get() = requireActivity() as BaseActivity

abstract class MvpDpadGuidedStepFragment : MvpGuidedStepFragment(), BaseActivity.DpadKeyListener {
    private var guidedStepClosedCallback: () -> Unit = {}

    /**
     * Consumes the key only for left or Back, then leaves through the activity's back handling;
     * every other key returns false.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK) {
            guidedStepClosedCallback()
            requireActivity().onBackPressed()
            return true
        }
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?) = false

    final override fun finishGuidedStepSupportFragments() {
        super.finishGuidedStepSupportFragments()
        guidedStepClosedCallback()
    }

    override fun onPause() {
        super.onPause()
        requireBaseActivity.removeDpadKeyListener(this)
    }

    override fun onResume() {
        super.onResume()
        requireBaseActivity.addDpadKeyListener(this)
    }
}
