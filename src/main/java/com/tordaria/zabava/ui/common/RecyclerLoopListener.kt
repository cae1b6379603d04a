/*
 * Makes D-pad navigation wrap around a focused RecyclerView: UP from the first item or DOWN from
 * the last scrolls to the opposite end. Every path returns false, so the key is never reported as
 * handled.
 */
package com.tordaria.zabava.ui.common

import androidx.recyclerview.widget.RecyclerView
import android.view.KeyEvent

class RecyclerLoopListener(private val recyclerView: RecyclerView) : BaseActivity.DpadKeyListener {
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (!recyclerView.hasFocus()) return false
        // childCount counts attached child views, not adapter items, so lists showing two or fewer
        // views are left alone.
        if (recyclerView.childCount <= 2) return false

        val focusPosition: Int = recyclerView.getChildAdapterPosition(recyclerView.focusedChild)
        if (focusPosition != NO_POSITION) {
            when (keyCode) {
                // UP on position 0 scrolls to the last index. DOWN on the last index scrolls to 0.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (focusPosition == 0) {
                        recyclerView.scrollToPosition(recyclerView.adapter!!.itemCount - 1)
                        return false
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Example: with 10 items and focus on position 9, DOWN scrolls to position 0.
                    if (focusPosition == recyclerView.adapter!!.itemCount - 1) {
                        recyclerView.scrollToPosition(0)
                        return false
                    }
                }
            }
        }
        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    companion object {
        /**
         * Matches the value getChildAdapterPosition returns when the focused view has no adapter
         * position.
         */
        private const val NO_POSITION = -1
    }
}
