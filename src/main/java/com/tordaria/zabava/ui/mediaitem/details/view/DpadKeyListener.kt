/*
 * Handles Back while the video view holds focus by readying the rows, then focusing the rows grid
 * and consuming the key. Any other key or focus state returns false.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import android.view.KeyEvent
import android.view.View

class DpadKeyListener(private val fragment: MediaItemDetailsFragment) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        val videoView = fragment.videoFragment.view
        if (videoView != null && videoView.hasFocus()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                fragment.prepareRowsFocus()
                fragment.rowsSupportFragment.verticalGridView.requestFocus()
                return true
            }
        }
        return false
    }
}
