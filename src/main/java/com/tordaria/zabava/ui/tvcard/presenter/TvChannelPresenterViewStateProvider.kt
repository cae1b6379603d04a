/*
 * Supplies the view state for the TV channel presenter. Every call returns a new
 * TvChannelView$$State, which records and replays commands sent to the view.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.MvpView
import com.tordaria.zabava.ui.tvcard.view.`TvChannelView$$State`

class `TvChannelPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TvChannelView$$State`()
    }
}
