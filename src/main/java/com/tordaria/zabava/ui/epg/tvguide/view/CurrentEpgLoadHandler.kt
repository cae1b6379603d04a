/*
 * Starts a load of the current programme for one channel when its paired EPG entry is not the
 * current one. The presenter's loadingChannelIds set keeps this from repeating a request for the
 * same channel, and the presenter's callbacks handle the result.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import com.tordaria.zabava.ui.epg.tvguide.presenter.LoadCurrentEpgForChannelIfNeed1
import com.tordaria.zabava.ui.epg.tvguide.presenter.LoadCurrentEpgForChannelIfNeed2
import com.tordaria.zabava.ui.epg.tvguide.presenter.LoadCurrentEpgForChannelIfNeed3

import ru.rt.video.app.networkdata.data.ChannelEpgDataPair
import ru.rt.video.app.utils.rx.applySchedulers

internal class CurrentEpgLoadHandler(private val fragment: EpgFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // Callers must pass a ChannelEpgDataPair, because any other value makes this cast throw.
        val chEpg = it as ChannelEpgDataPair
        // An entry already flagged as current needs no reload.
        if (chEpg.epg.isCurrentEpg) return
        with(fragment.presenter) {
            val channel = chEpg.channel
            // A channel already in loadingChannelIds is not requested twice.
            if (channel.id in loadingChannelIds) return
            // The id is recorded before the request starts, so a second call for this channel made
            // while the request is still open stops at the check above.
            loadingChannelIds.add(channel.id)
            // Threads come from rxSchedulersAbs. The doOnSuccess step runs before the success
            // consumer, and the third handler receives errors.
            tvInteractor.loadCurrentEpg(channel.id)
                .applySchedulers(rxSchedulersAbs)
                .doOnSuccess(LoadCurrentEpgForChannelIfNeed1(this, channel))
                .subscribe(
                    LoadCurrentEpgForChannelIfNeed2(this, channel),
                    LoadCurrentEpgForChannelIfNeed3
                )
                .also {
                    // Handing the subscription to addToDisposables ties it to the presenter.
                    addToDisposables(it)
                }
        }
    }
}
