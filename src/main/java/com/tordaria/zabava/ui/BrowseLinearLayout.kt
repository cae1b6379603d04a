/*
 * Asks an optional override listener for the next focus target first. It falls back to the
 * standard LinearLayout search when that listener is unset or returns null. The result is then
 * reported to a second listener before being returned.
 */
package com.tordaria.zabava.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * LinearLayout that lets a listener override focus search results
 * and notifies another listener about the resulting focus change.
 */
class BrowseLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    interface OnFocusSearchListener {
        fun onFocusSearch(focused: View, direction: Int): View?
    }

    interface OnFocusedViewChangedListener {
        fun onFocusedViewChanged(previous: View, current: View?)
    }

    var focusSearchListener: OnFocusSearchListener? = null

    var focusListener: OnFocusedViewChangedListener? = null

    /**
     * Marked final so subclasses cannot skip the listener chain. The focus listener is called even
     * when no target is found, with current as null and previous as the view that still holds
     * focus.
     */
    final override fun focusSearch(focused: View, direction: Int): View? {
        var ret = focusSearchListener?.let { it.onFocusSearch(focused, direction) }
        if (ret == null) {
            ret = super.focusSearch(focused, direction)
        }
        focusListener?.onFocusedViewChanged(focused, ret)
        return ret
    }
}
