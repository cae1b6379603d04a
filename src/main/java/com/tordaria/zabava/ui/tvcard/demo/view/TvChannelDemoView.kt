/*
 * Defines the calls made on the channel demo screen: showing channel and programme data, preview
 * progress, package and buy texts, channel switches, the buy card, focus and closing. Inherited
 * progress and navigation calls complete it, and TvChannelDemoView$$State implements every call.
 */
package com.tordaria.zabava.ui.tvcard.demo.view

import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView

import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ChannelPreviewDuration
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre

interface TvChannelDemoView : MvpProgressView, NavigableView {

    /**
     * epgGenre is the only nullable argument in this contract; every other parameter must be
     * supplied.
     */
    fun showData(channel: Channel, epg: Epg, epgGenre: EpgGenre?, channelPreviewDuration: ChannelPreviewDuration)

    fun showNoData()

    fun updatePreviewProgress(progress: Int)

    fun showTvPackageInfoText(text: String)

    fun showBuyButtonText(text: String)

    fun switchChannel(channel: Channel)

    fun stopPreviewAndShowBuyCard(channel: Channel)

    fun hidePlayerControls()

    fun onChannelPreviewDataLoadingStarted()

    fun showPurchaseOptionButton()

    fun close()

    fun changeFromDemoToRegular(channel: Channel)

    fun focusBuyButton()
}
