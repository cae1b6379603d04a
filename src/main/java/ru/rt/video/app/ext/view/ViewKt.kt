/*
 * View helpers for visibility, size, the soft keyboard, focus and ancestry checks. isDescendantOf
 * walks up the parent chain from the view. hideKeyboardDelayed defers its work with a post.
 * focusOnLayout waits for the next global layout pass before acting.
 */
package ru.rt.video.app.ext.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import ru.rt.video.app.ext.widget.showKeyboardOn

/**
 * Used to check, if [view] is descendant of [parentView] or the same view.
 * You can pass null for any of these arguments and it will return false.
 */
fun View?.isDescendantOf(parentView: View?): Boolean {
    var view = this

    while (view != null && parentView != null) {
        if (view == parentView) return true

        if (parentView !is ViewGroup) return false

        // Each step checks for a direct child, and climbing one level per loop turns this into an
        // ancestor check.
        val hasParentAView = parentView.indexOfChild(view) >= 0

        if (hasParentAView) {
            return true
        }

        // The walk stops at the top of the hierarchy or at any parent that is not a ViewGroup.
        if (view.parent == null || view.parent !is ViewGroup) return false

        view = view.parent as ViewGroup
    }
    return false
}

fun View.setHeight(height: Int) {
    // Requires existing layout params. Reassigning them makes the view request a new layout.
    val layoutParams = this.layoutParams
    layoutParams.height = height
    this.layoutParams = layoutParams
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.isVisible(): Boolean = this.visibility == View.VISIBLE

fun View.setWidth(width: Int) {
    val layoutParams = this.layoutParams
    layoutParams.width = width
    this.layoutParams = layoutParams
}

fun <T : View> T.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (imm.isActive) {
        imm.hideSoftInputFromWindow(this.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun <T : View> T.hideKeyboardDelayed() {
    // Posting runs the hide after work already queued on the view, such as a pending focus change.
    this.post { this.hideKeyboard() }
}

fun View.getParentViewGroup(): ViewGroup = this.parent as ViewGroup

fun focusOnLayout(view: View) {
    view.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself first, so focus is requested only on the first layout
            // pass and not on every later one.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            view.requestFocus()

            if (view is EditText) {
                // Show keyboard if focused on EditText
                showKeyboardOn(view)
            }
        }
    })
}
