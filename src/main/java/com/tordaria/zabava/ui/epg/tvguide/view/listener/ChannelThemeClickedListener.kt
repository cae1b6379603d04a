package com.tordaria.zabava.ui.epg.tvguide.view.listener

import android.support.v17.leanback.widget.OnItemViewClickedListener
import android.support.v17.leanback.widget.Presenter
import android.support.v17.leanback.widget.RowPresenter
import ru.rt.video.app.networkdata.data.ChannelTheme

class ChannelThemeClickedListener (private val channelThemeClickedAction: (selected: ChannelTheme) -> Unit) :
    OnItemViewClickedListener {

    /**
     * Clicks require a ChannelTheme item; any other type throws ClassCastException, while the
     * selected listener just ignores it.
     */
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder, item: Any, rowViewHolder: RowPresenter.ViewHolder?, row: Any?) {
        (item as ChannelTheme).apply {
            channelThemeClickedAction(this)
        }
    }
}
