/*
 * Asks the interactor for every channel paired with its current EPG entry and switches threads
 * with applySchedulers. It passes the list or the error to the attached view, and tracks the
 * subscription so the fragment can clear it.
 */
package com.tordaria.zabava.ui.tvcard.channelselect.presenter

import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.tvcard.channelselect.view.ChannelSelectorView
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

class ChannelSelectorPresenter(val tvInteractor: TvInteractor,
                               val rxSchedulersAbs: RxSchedulersAbs) : BaseRxPresenter<ChannelSelectorView>() {

    fun loadChannelsWithCurrentEpgs() {
        tvInteractor
                .loadChannelsWithCurrentEpgs()
                .applySchedulers(rxSchedulersAbs)
                .subscribe({ view.addChannels(it) },
                        { view.showError(it) })
                .track()
    }
}
