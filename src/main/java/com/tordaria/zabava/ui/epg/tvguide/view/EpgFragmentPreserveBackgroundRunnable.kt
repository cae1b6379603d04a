package com.tordaria.zabava.ui.epg.tvguide.view

/**
 * Redraws one row of the EPG list; the index is fixed when this object is created.
 */
class EpgFragmentPreserveBackgroundRunnable(private val fragment: EpgFragment, private val selectedPosition: Int) : Runnable {

    override fun run() {
        fragment.epgsAdapter.notifyArrayItemRangeChanged(selectedPosition, 1)
    }
}
