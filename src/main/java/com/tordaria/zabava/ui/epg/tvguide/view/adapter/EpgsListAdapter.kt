package com.tordaria.zabava.ui.epg.tvguide.view.adapter

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PresenterSelector

class EpgsListAdapter(presenterSelector: PresenterSelector) : ArrayObjectAdapter(presenterSelector) {
    /**
     * Starts at -1, which is not a valid item index.
     */
    var selectedPosition = -1
}
