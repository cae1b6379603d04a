/*
 * Declares what a presenter can ask the TV guide screen to do: show channels, theme filters and
 * programme lists, report favourite changes, errors and messages, start playback or a demo
 * preview, and update a channel's current programme. Progress and navigation calls come from
 * extending MvpProgressView and NavigableView.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair
import ru.rt.video.app.networkdata.data.ChannelTheme
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgData
import ru.rt.video.app.networkdata.data.EpgGenre

interface EpgView : MvpProgressView, NavigableView {
    fun setCurrentProfileAgeLimit(ageLimit: Int)
    fun onChannelFavoriteStatusChanged(channelId: Int, favorite: Boolean)
    fun onActionChanged(action: ChannelEpgAction)
    fun showError(errorMessage: String)
    fun showFilters(themes: List<ChannelTheme>)
    /**
     * The two-argument form passes a null epgIndex to the three-argument form, so an
     * implementation only has to override that one.
     */
    fun showEpgsForChannel(channel: Channel, epgs: List<EpgData>) = showEpgsForChannel(channel, epgs, null)
    fun showEpgsForChannel(channel: Channel, epgs: List<EpgData>, epgIndex: Int?)
    fun showChannelWithEpgDetailsDelayed(channel: Channel, epg: EpgData?)
    fun showLastOpenedChannelAndEpg(theme: ChannelTheme, channel: Channel, epgs: List<EpgData>, epg: EpgData, showDetails: Boolean)
    fun onEpgChanged(epg: Epg)
    fun playDemoPreview(channelId: Int)
    fun showMessage(message: String)
    fun showChannels(channels: List<ChannelEpgDataPair>)
    fun playEpg(channel: Channel, epg: Epg, genre: EpgGenre?)
    fun updateCurrentEpgForChannel(channel: Channel, epg: EpgData)
    fun showProgressAction()
    fun animateViewsAppearance()
    fun showNoData()
}
