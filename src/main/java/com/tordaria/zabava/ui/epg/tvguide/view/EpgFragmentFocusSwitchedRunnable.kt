package com.tordaria.zabava.ui.epg.tvguide.view

import com.tordaria.zabava.utils.notifyItemsChanged

class EpgFragmentFocusSwitchedRunnable(private val listener: EpgFragmentFocusedViewChangedListener) : Runnable {

    /**
     * Redraws the theme items when the posted runnable runs.
     */
    override fun run() {
        listener.fragment.channelsThemesAdapter.notifyItemsChanged()
    }
}
