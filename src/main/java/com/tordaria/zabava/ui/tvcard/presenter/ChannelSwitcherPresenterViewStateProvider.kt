/*
 * Gives Moxy a new ChannelSwitcherView$$State on each getViewState call; that state object stands
 * between ChannelSwitcherPresenter and its views.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.tvcard.view.`ChannelSwitcherView$$State`

class `ChannelSwitcherPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChannelSwitcherView$$State`()
    }
}
