/*
 * Turns a Leanback click on a programme item into a callback with that EpgData.
 */
package com.tordaria.zabava.ui.epg.tvguide.view.listener

import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import ru.rt.video.app.networkdata.data.EpgData

class EpgClickedListener (private val clickAction: (EpgData) -> Unit) : OnItemViewClickedListener {

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder,
        item: Any,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Unchecked cast: clicking anything that is not EpgData throws ClassCastException before
        // clickAction runs.
        val epgData = (item as EpgData)

        clickAction(epgData)
    }
}
