package com.tordaria.zabava.ui.epg.tvguide.view

import ru.rt.video.app.networkdata.data.ChannelTheme

class EpgFragmentChannelThemeClickedAction(private val fragment: EpgFragment) : (ChannelTheme) -> Unit {

    override fun invoke(channelTheme: ChannelTheme) {
        // The theme is set before the items are cleared and filtered, and the filtered list
        // replaces them from position 0.
        fragment.channelsAdapter.apply {
            selectedTheme = channelTheme
            clear()
            addAll(0, generateItems())
        }
        fragment.presenter.channelTheme = channelTheme
    }
}
