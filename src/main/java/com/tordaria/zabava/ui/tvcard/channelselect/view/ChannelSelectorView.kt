/*
 * Callbacks the presenter uses to deliver the loaded channel list or the failure.
 */
package com.tordaria.zabava.ui.tvcard.channelselect.view

import com.tordaria.zabava.interactors.tv.TvInteractor

interface ChannelSelectorView {
    fun addChannels(channelEpgPairs: List<TvInteractor.ChannelEpgPair>)
    fun showError(throwable: Throwable)
}
