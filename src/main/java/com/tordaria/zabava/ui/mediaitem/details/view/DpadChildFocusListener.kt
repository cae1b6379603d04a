/*
 * Adjusts the details screen when focus moves between children of the browse frame, sliding the
 * rows grid in or out and showing or hiding the fragment's title. onRequestChildFocus needs
 * browseFrame to be a BrowseFrameLayout, because it casts it to read focusedChild.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import android.graphics.Rect
import androidx.leanback.widget.BrowseFrameLayout
import android.view.View

import ru.rt.video.app.tv1503.R

class DpadChildFocusListener(private val fragment: MediaItemDetailsFragment,
                             private val browseFrame: View) : BrowseFrameLayout.OnChildFocusListener {
    /**
     * Returning false leaves focus placement among descendants to the frame's default search.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return false
    }

    override fun onRequestChildFocus(child: View, focused: View) {
        if (child == (browseFrame as BrowseFrameLayout).focusedChild) {
            // nothing to do if the same child keeps the focus
            return
        }
        when (child.id) {
            // While the fragment's focus is locked, focus landing on the root leaves both the grid
            // and the title untouched.
            R.id.details_fragment_root -> if (!fragment.isFocusLocked) {
                if (fragment.rowsSupportFragment.verticalGridView != null) {
                    fragment.rowsSupportFragment.verticalGridView.animateIn()
                }
                fragment.showTitle(true)
            }
            else -> when (focused.id) {
                R.id.video_surface_container -> {
                    if (fragment.rowsSupportFragment.verticalGridView != null) {
                        fragment.rowsSupportFragment.verticalGridView.animateOut()
                    }
                    fragment.showTitle(false)
                }
                else -> fragment.showTitle(true)
            }
        }
    }
}
