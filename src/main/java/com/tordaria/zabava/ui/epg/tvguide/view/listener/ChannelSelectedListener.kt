/*
 * Passes focus changes on channel items to a callback with the whole ChannelEpgDataPair, so the
 * caller gets both the channel and its current programme.
 */
package com.tordaria.zabava.ui.epg.tvguide.view.listener

import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair

class ChannelSelectedListener (private val channelSelectedAction: (selected: ChannelEpgDataPair) -> Unit) :
    OnItemViewSelectedListener {

    override fun onItemSelected(
        holder: Presenter.ViewHolder?,
        item: Any?,
        holder1: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        (item as? ChannelEpgDataPair)?.apply {
            // Runs only for ChannelEpgDataPair items; a null item, as when selection is cleared,
            // or any other type is ignored.
            channelSelectedAction(this)
        }
    }
}
