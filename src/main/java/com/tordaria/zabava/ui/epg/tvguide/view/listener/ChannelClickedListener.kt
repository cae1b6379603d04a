/*
 * Turns a Leanback click on a channel item into a callback that gets only the Channel and drops
 * the programme half of the pair.
 */
package com.tordaria.zabava.ui.epg.tvguide.view.listener

import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair

class ChannelClickedListener (private val clickAction: (Channel) -> Unit) : OnItemViewClickedListener {

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder,
        item: Any,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Unchecked cast: a click on any item that is not a ChannelEpgDataPair throws
        // ClassCastException before clickAction runs.
        val channel = (item as ChannelEpgDataPair).channel

        clickAction(channel)
    }
}
