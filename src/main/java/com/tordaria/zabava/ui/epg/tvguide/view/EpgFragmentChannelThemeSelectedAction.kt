/*
 * If any channels are loaded, choosing a theme hides the theme list, focuses the channel grid and
 * posts a later theme-list redraw; otherwise nothing happens.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import ru.rt.video.app.networkdata.data.ChannelTheme

class EpgFragmentChannelThemeSelectedAction(val fragment: EpgFragment) : (ChannelTheme) -> Unit {

    override fun invoke(channelTheme: ChannelTheme) {
        if (fragment.channelsAdapter.size() != 0) {
            fragment.hideChannelThemes()
            fragment.channelsListViewHolder.gridView.requestFocus()
            fragment.channelsThemesViewHolder.gridView.post(EpgFragmentChannelThemeSelectedRunnable(this))
        }
    }
}
