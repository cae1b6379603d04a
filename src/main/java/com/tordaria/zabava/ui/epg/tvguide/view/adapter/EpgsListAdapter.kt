package com.tordaria.zabava.ui.epg.tvguide.view.adapter

import android.support.v17.leanback.widget.ArrayObjectAdapter
import android.support.v17.leanback.widget.PresenterSelector

class EpgsListAdapter(presenterSelector: PresenterSelector) : ArrayObjectAdapter(presenterSelector) {
    /**
     * Starts at -1, which is not a valid item index.
     */
    var selectedPosition = -1
}
