package com.tordaria.zabava.ui.epg.tvguide.presenter

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.MvpView
import com.tordaria.zabava.ui.epg.tvguide.view.`ChannelDemoView$$State`

/**
 * Gives Moxy a new ChannelDemoView$$State every time a view state is requested.
 */
open class `TvGuideChannelDemoPresenter$$ViewStateProvider` : ViewStateProvider() {
    final override fun getViewState(): MvpViewState<out MvpView> {
        return `ChannelDemoView$$State`()
    }
}
