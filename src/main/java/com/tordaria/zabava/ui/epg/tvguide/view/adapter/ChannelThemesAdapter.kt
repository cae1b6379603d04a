package com.tordaria.zabava.ui.epg.tvguide.view.adapter

import android.support.v17.leanback.widget.ArrayObjectAdapter

import com.tordaria.zabava.ui.epg.tvguide.view.presenter.ChannelThemePresenter

/**
 * Array adapter whose items are all drawn by ChannelThemePresenter.
 */
class ChannelThemesAdapter(channelThemePresenter: ChannelThemePresenter) : ArrayObjectAdapter(channelThemePresenter)
