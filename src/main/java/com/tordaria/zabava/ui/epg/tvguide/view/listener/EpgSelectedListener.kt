/*
 * Passes programme selections to a callback, but skips a reselection of the same epg and a fake
 * placeholder that follows another fake; lastSelectedEpg is the only state and lasts as long as
 * the listener.
 */
package com.tordaria.zabava.ui.epg.tvguide.view.listener

import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import ru.rt.video.app.networkdata.data.EpgData

class EpgSelectedListener (private val epgSelectedAction: (selected: EpgData) -> Unit) :
    OnItemViewSelectedListener {
    private var lastSelectedEpg: EpgData? = null

    override fun onItemSelected(
        holder: Presenter.ViewHolder?,
        item: Any?,
        holder1: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        (item as? EpgData)?.apply {
            if (epg != lastSelectedEpg?.epg) {
                // заглушку для эпг выбираем только в том случае, если до этого был выбран видимый эпг
                val isFakeLastEpgData = lastSelectedEpg?.epg?.isFake
                val isFakeEpg = epg.isFake

                // Example: a real programme, then fake A, fires and stores A; a later fake B
                // returns here and leaves lastSelectedEpg at A. With nothing selected before, a
                // fake passes.
                if (isFakeEpg && isFakeLastEpgData != null && isFakeLastEpgData == true) {
                    return
                }

                epgSelectedAction(this)

                lastSelectedEpg = this
            }
        }
    }
}
