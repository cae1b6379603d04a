/*
 * Applies a click on a channel/EPG pair to both presenters: the EPG presenter changes only for a
 * different channel, while the demo presenter always gets the clicked channel and its data.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import ru.rt.video.app.networkdata.data.ChannelEpgDataPair

class EpgFragmentChannelClickedAction(private val fragment: EpgFragment) : (ChannelEpgDataPair) -> Unit {

    override fun invoke(pair: ChannelEpgDataPair) {
        val (channelWithSelectedEpg, epgData) = pair
        fragment.presenter.apply {
            // Clicking the same channel again does not repeat the delayed details display.
            if (currentChannel != channelWithSelectedEpg) {
                currentChannel = channelWithSelectedEpg
                currentEpgData = epgData
                viewState.showChannelWithEpgDetailsDelayed(channelWithSelectedEpg, epgData)
            }
        }
        fragment.channelDemoPresenter.apply {
            channel = channelWithSelectedEpg
            setEpgData(epgData)
        }
    }
}
