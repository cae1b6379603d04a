/*
 * Passes the selected EpgData first to the main presenter and then to the channel demo presenter.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import ru.rt.video.app.networkdata.data.EpgData

internal class EpgDataClickHandler(private val fragment: EpgFragment) :
    Function1<EpgData, Unit> {
    override fun invoke(epgData: EpgData) {
        fragment.presenter.updateEpgData(epgData)
        fragment.channelDemoPresenter.setEpgData(epgData)
    }
}
