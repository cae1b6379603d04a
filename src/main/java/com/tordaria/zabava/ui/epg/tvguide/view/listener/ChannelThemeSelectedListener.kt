/*
 * Passes focus changes on channel theme items to the supplied callback.
 */
package com.tordaria.zabava.ui.epg.tvguide.view.listener

import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import ru.rt.video.app.networkdata.data.ChannelTheme

class ChannelThemeSelectedListener (private val channelThemeSelectedAction: (selected: ChannelTheme) -> Unit) :
    OnItemViewSelectedListener {

    override fun onItemSelected(holder: Presenter.ViewHolder?, item: Any?, holder1: RowPresenter.ViewHolder?, row: Row?) {
        (item as? ChannelTheme)?.apply {
            // Safe cast: null items and items of other types are skipped without a call, unlike
            // the click listener, which casts strictly.
            channelThemeSelectedAction(this)
        }
    }
}
