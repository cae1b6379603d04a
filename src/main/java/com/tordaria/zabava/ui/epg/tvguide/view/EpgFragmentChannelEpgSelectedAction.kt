/*
 * On channel selection, clears the EPG details panel first, then reports the channel to the
 * presenter.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import ru.rt.video.app.networkdata.data.Channel

class EpgFragmentChannelEpgSelectedAction(private val fragment: EpgFragment) : (Channel) -> Unit {

    override fun invoke(channel: Channel) {
        fragment.epgDetailsViewPresenter.reset()
        fragment.presenter.channelClicked(channel)
    }
}
