package com.tordaria.zabava.ui.common

import androidx.recyclerview.widget.RecyclerView
import android.view.KeyEvent

class RecyclerLoopListener(private val recyclerView: RecyclerView) : BaseActivity.DpadKeyListener {
    override fun onKeyDown2(keyCode: Int, event: KeyEvent?): Boolean {
        if (!recyclerView.hasFocus()) return false
        // The count is of attached child views, not adapter items. With two or fewer, no
        // wrap-around happens.
        if (recyclerView.childCount <= 2) return false

        val focusPosition: Int = RecyclerView.f(recyclerView.focusedChild)
        if (focusPosition != NO_POSITION) {
            when (keyCode) {
                // UP on position 0 passes the last index to a. DOWN on the last index passes 0.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (focusPosition == 0) {
                        recyclerView.a(recyclerView.adapter!!.itemCount - 1)
                        return false
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (focusPosition == recyclerView.adapter!!.itemCount - 1) {
                        recyclerView.a(0)
                        return false
                    }
                }
            }
        }
        // Returns false on every path, so the key event is never consumed here.
        return false
    }

    override fun onKeyUp2(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    companion object {
        private const val NO_POSITION = -1
    }
}
