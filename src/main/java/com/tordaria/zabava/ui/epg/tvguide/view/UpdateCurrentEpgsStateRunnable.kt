/*
 * Refreshes the fragment's channel adapter items through the notifyItemsChanged helper when run.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import com.tordaria.zabava.utils.notifyItemsChanged

internal class UpdateCurrentEpgsStateRunnable(private val fragment: EpgFragment) :
    Runnable {
    override fun run() = fragment.channelsAdapter.notifyItemsChanged()
}
