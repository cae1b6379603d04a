/*
 * Commands a presenter sends to a channel screen: start a live demo for a programme, show the live
 * views, or stop the demo and lock the channel.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre

/**
 * Moxy keeps only the latest call of each command and replays it to a view that reattaches.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ChannelDemoView : MvpView {
    fun playLiveDemo(channel: Channel, epg: Epg, genre: EpgGenre?)

    fun showLiveViews()

    fun stopDemoAndShowLockedViews(channel: Channel)
}
