/*
 * Supplies the Moxy view state for TvChannelDemoPresenter. Each call creates a new
 * TvChannelDemoView$$State, which records view commands so they can be replayed to reattached
 * views.
 */
package com.tordaria.zabava.ui.tvcard.demo.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.tvcard.demo.view.`TvChannelDemoView$$State`

class `TvChannelDemoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TvChannelDemoView$$State`()
}
