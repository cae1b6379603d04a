/*
 * Creates a fresh `ISeasonsView$$State`, the Moxy view state that records `SeasonsPresenter`'s
 * view commands and replays them to attached views.
 */
package com.tordaria.zabava.ui.mediaitem.seasons.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.mediaitem.seasons.view.`ISeasonsView$$State`

class `SeasonsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ISeasonsView$$State`()
    }
}
