/*
 * Shows a ChannelTheme's name in the channel_theme layout, using the base Presenter.ViewHolder.
 */
package com.tordaria.zabava.ui.epg.tvguide.view.presenter

import androidx.leanback.widget.Presenter
import android.view.ViewGroup
import kotlinx.android.synthetic.main.channel_theme.view.*
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.networkdata.data.ChannelTheme
import ru.rt.video.app.tv1503.R

class ChannelThemePresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflate = parent.inflate2(R.layout.channel_theme)

        return ViewHolder(inflate)
    }

    /**
     * Nothing is released on unbind, because the view holds only text that the next bind
     * overwrites.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {}

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Any item that is not a ChannelTheme throws ClassCastException.
        val channelTheme = item as ChannelTheme
        viewHolder.view.filterName.text = channelTheme.name
    }
}
