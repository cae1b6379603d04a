/*
 * Posted runnable that asks the channel-theme adapter to redraw its items through
 * notifyItemsChanged.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import com.tordaria.zabava.utils.notifyItemsChanged

class EpgFragmentChannelThemeSelectedRunnable(private val action: EpgFragmentChannelThemeSelectedAction) : Runnable {

    override fun run() {
        action.fragment.channelsThemesAdapter.notifyItemsChanged()
    }
}
