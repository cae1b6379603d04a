/*
 * Handles a programme click for the presenter's current channel. A fake programme counts as a
 * channel click; a real one navigates with the programme and channel.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgClicked1

import ru.rt.video.app.networkdata.data.EpgData

internal class EpgClickHandler(private val fragment: EpgFragment) :
    Function1<EpgData, Unit> {
    override fun invoke(epgData: EpgData) = with(fragment) {
        val presenter = presenter
        val epg = epgData.epg
        // If there is no current channel, the click does nothing.
        val channel = presenter.currentChannel ?: return@with
        if (epg.isFake) {
            presenter.channelClicked(channel)
        } else {
            presenter.viewState.navigate(EpgClicked1(epg, channel))
        }
    }
}
