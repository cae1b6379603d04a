/*
 * When run, asks the fragment's channel adapter to refresh its items through the
 * notifyItemsChanged helper.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import com.tordaria.zabava.utils.notifyItemsChanged

internal class UnDimAllChannelsRunnable(private val fragment: EpgFragment) : Runnable {
    override fun run() = fragment.channelsAdapter.notifyItemsChanged()
}
