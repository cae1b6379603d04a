package com.tordaria.zabava.ui.mediaitem.details.view

import androidx.leanback.widget.BrowseFrameLayout
import android.view.View

class DpadFocusSearchListener(private val fragment: MediaItemDetailsFragment) : BrowseFrameLayout.OnFocusSearchListener {
    override fun onFocusSearch(focused: View?, direction: Int): View? {
        // The grid can be null, so this check guards the rows branch.
        if (fragment.rowsSupportFragment.verticalGridView != null) {
            // from the rows, moving up hands the focus over to the video
            if (fragment.rowsSupportFragment.verticalGridView.hasFocus() && !fragment.videoFragment.isPreviewVisible()) {
                // Only UP leaves the rows for the video. Any other direction keeps the currently
                // focused view.
                if (direction == View.FOCUS_UP) {
                    fragment.prepareVideoFocus()
                    return fragment.videoFragment.view
                }
                return focused
            }
        }
        // from the video, moving down hands the focus back to the rows
        val videoView = fragment.videoFragment.view
        // Only DOWN leaves the video for the rows. Without this branch the focus stays on the
        // video.
        if (videoView != null && videoView.hasFocus() && direction == View.FOCUS_DOWN) {
            fragment.prepareRowsFocus()
            return fragment.rowsSupportFragment.verticalGridView
        }
        return focused
    }
}
