/*
 * Supplies Moxy with a new EpgView$$State on every call. Through that view state, EpgPresenter's
 * viewState commands reach EpgView.
 */
package com.tordaria.zabava.ui.epg.tvguide.presenter

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.MvpView
import com.tordaria.zabava.ui.epg.tvguide.view.`EpgView$$State`

open class `EpgPresenter$$ViewStateProvider` : ViewStateProvider() {
    final override fun getViewState(): MvpViewState<out MvpView> {
        return `EpgView$$State`()
    }
}
