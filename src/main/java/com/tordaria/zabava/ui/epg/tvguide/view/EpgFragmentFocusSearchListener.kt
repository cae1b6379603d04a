/*
 * Custom focus search across the TV guide's four panes, laid out left to right as channel themes,
 * channel list, EPG list and EPG details. FOCUS_RIGHT and FOCUS_LEFT move one pane at a time. Any
 * other direction, or a move past either end, returns the focused view itself, so focus stays
 * where it is. Views outside all four panes get null.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import android.view.View
import android.widget.FrameLayout
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.BrowseLinearLayout
import ru.rt.video.app.ext.view.isDescendantOf

class EpgFragmentFocusSearchListener(private val fragment: EpgFragment) : BrowseLinearLayout.OnFocusSearchListener {

    override fun onFocusSearch(focused: View, direction: Int): View? {
        return when {
            // From the themes pane, moving right is allowed only when the channel adapter holds
            // items; otherwise focus would land on an empty grid.
            focused.isDescendantOf(fragment.view!!.findViewById<View>(R.id.channelsThemesContainer)) ->
                when {
                    (direction == View.FOCUS_RIGHT && fragment.channelsAdapter.size() != 0) -> {
                        fragment.channelsListViewHolder.gridView
                    }
                    else -> focused
                }
            focused.isDescendantOf(fragment.channelsListViewHolder.gridView) ->
                when {
                    // An empty channel list keeps focus in place for every direction, including
                    // left back to the themes.
                    fragment.channelsAdapter.size() == 0 -> focused
                    direction == View.FOCUS_LEFT -> fragment.channelsThemesViewHolder.gridView
                    direction == View.FOCUS_RIGHT -> fragment.view!!.findViewById<FrameLayout>(R.id.epgListContainer)
                    else -> focused
                }
            focused.isDescendantOf(fragment.view!!.findViewById<FrameLayout>(R.id.epgListContainer)) ->
                when {
                    direction == View.FOCUS_LEFT -> fragment.channelsListViewHolder.gridView
                    direction == View.FOCUS_RIGHT -> fragment.view!!.findViewById<FrameLayout>(R.id.epgContainer)
                    else -> focused
                }
            focused.isDescendantOf(fragment.view!!.findViewById<FrameLayout>(R.id.epgContainer)) ->
                when {
                    direction == View.FOCUS_LEFT -> fragment.view!!.findViewById<FrameLayout>(R.id.epgListContainer)
                    else -> focused
                }
            else -> null
        }
    }
}
