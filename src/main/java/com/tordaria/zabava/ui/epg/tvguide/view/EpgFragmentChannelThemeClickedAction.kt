package com.tordaria.zabava.ui.epg.tvguide.view

import ru.rt.video.app.networkdata.data.ChannelTheme

class EpgFragmentChannelThemeClickedAction(private val fragment: EpgFragment) : (ChannelTheme) -> Unit {

    override fun invoke(channelTheme: ChannelTheme) {
        // The theme is set before refresh and filtering run, and the filtered list replaces items
        // from position 0.
        fragment.channelsAdapter.apply {
            selectedTheme = channelTheme
            refresh()
            updateItems(0, filterChannelsByTheme())
        }
        fragment.presenter.channelTheme = channelTheme
    }
}
