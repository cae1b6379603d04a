package com.tordaria.zabava.ui.epg.tvguide.view.listener

import android.support.v17.leanback.widget.OnItemViewClickedListener
import android.support.v17.leanback.widget.Presenter
import android.support.v17.leanback.widget.RowPresenter
import ru.rt.video.app.networkdata.data.EpgData

class EpgClickedListener (private val clickAction: (EpgData) -> Unit) : OnItemViewClickedListener {

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder,
        item: Any,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        // Item must be EpgData; another type throws ClassCastException before clickAction runs.
        val epgData = (item as EpgData)

        clickAction(epgData)
    }
}
