/*
 * Stores every channel–programme pair and derives the visible list from the selected theme, with
 * favourites first.
 */
package com.tordaria.zabava.ui.epg.tvguide.view.adapter

import android.content.Context
import androidx.leanback.widget.ArrayObjectAdapter

import com.tordaria.zabava.ui.epg.tvguide.view.presenter.ChannelPresenter

import ru.rt.video.app.networkdata.data.ChannelEpgDataPair
import ru.rt.video.app.networkdata.data.ChannelTheme
import ru.rt.video.app.tv1503.R

class ChannelsListAdapter(
    private val context: Context
) : ArrayObjectAdapter(ChannelPresenter()) {

    var channelEpgDataPairs: List<ChannelEpgDataPair> = ArrayList()

    /**
     * The id -1 marks the "all channels" entry, and with it generateItems keeps every pair.
     */
    var selectedTheme = ChannelTheme(-1, context.getString(R.string.all_channels))

    fun generateItems(): Collection<ChannelEpgDataPair> {
        // sortedBy on a Boolean puts false first, so favourites lead. The sort is stable, so [A,
        // B*, C] becomes [B*, A, C].
        return channelEpgDataPairs.filter { pair ->
            selectedTheme.id == -1 || pair.channel.themes.contains(selectedTheme.id)
        }.sortedBy { x -> !x.channel.isFavorite }
    }
}
