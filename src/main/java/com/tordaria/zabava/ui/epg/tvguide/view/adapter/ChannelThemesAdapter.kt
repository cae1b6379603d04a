/*
 * Binds channel themes to a presenter as a Leanback list.
 */
package com.tordaria.zabava.ui.epg.tvguide.view.adapter

import androidx.leanback.widget.ArrayObjectAdapter

import com.tordaria.zabava.ui.epg.tvguide.view.presenter.ChannelThemePresenter

class ChannelThemesAdapter(channelThemePresenter: ChannelThemePresenter) : ArrayObjectAdapter(channelThemePresenter)
