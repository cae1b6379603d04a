package com.tordaria.zabava.ui.epg.tvguide.view.adapter

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PresenterSelector

class EpgsListAdapter(presenterSelector: PresenterSelector) : ArrayObjectAdapter(presenterSelector) {
    /**
     * The channel whose programmes the list holds; -1 before any.
     */
    var channelId = -1
}
