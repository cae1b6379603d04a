/*
 * Selects the stored position in the fragment's channel grid when run, also passing 1.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

internal class ChannelsScrollRunnableSecond(private val fragment: EpgFragment, private val position: Int) :
    Runnable {
    override fun run() = fragment.channelsListViewHolder.gridView.setSelectedPosition(position, 1)
}
