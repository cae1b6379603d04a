/*
 * Passes a clicked channel theme from a Leanback row straight to the supplied callback.
 */
package com.tordaria.zabava.ui.epg.tvguide.view.listener

import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import ru.rt.video.app.networkdata.data.ChannelTheme

class ChannelThemeClickedListener (private val channelThemeClickedAction: (selected: ChannelTheme) -> Unit) :
    OnItemViewClickedListener {

    /**
     * Items must be ChannelTheme; any other item throws ClassCastException before the callback
     * runs.
     */
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder, item: Any, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        (item as ChannelTheme).apply {
            channelThemeClickedAction(this)
        }
    }
}
