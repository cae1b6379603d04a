/*
 * Drives the multiscreen tutorial fragment through browse transitions. It switches between two
 * behaviours by the pagerFocusable flag, which each transition end inverts and copies onto the
 * view pager's focusability.
 */
package com.tordaria.zabava.ui.multiscreen

import android.os.Handler
import androidx.leanback.app.BrowseSupportFragment

class MainFragmentAdapter(fragment: MultiScreenTutorialFragment) : BrowseSupportFragment.MainFragmentAdapter<MultiScreenTutorialFragment>(fragment) {

    override fun onTransitionStart() {
        // When the pager is focusable, auto scroll stops and a runnable is posted on this thread's
        // looper after the scroll duration.
        if (fragment.pagerFocusable) {
            fragment.stopAutoScroll()
            Handler().postDelayed(TransitionStartRunnable(fragment), MultiScreenTutorialFragment.scrollDuration.toLong())
        } else {
            fragment.focusLoginButton()
            fragment.startAutoScroll()
            fragment.view?.animate()
                    ?.scaleX(MultiScreenTutorialFragment.normalScale)
                    ?.scaleY(MultiScreenTutorialFragment.normalScale)
                    ?.setDuration(MultiScreenTutorialFragment.transitionDuration.toLong())
                    ?.start()
        }
    }

    override fun onTransitionEnd() {
        fragment.pagerFocusable = !fragment.pagerFocusable
        fragment.viewPager.isFocusable = fragment.pagerFocusable
    }
}
