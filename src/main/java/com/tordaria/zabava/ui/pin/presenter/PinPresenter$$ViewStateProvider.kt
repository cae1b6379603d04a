package com.tordaria.zabava.ui.pin.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.pin.view.`PinView$$State`

/**
 * Gives Moxy a new PinView$$State for each presenter instance.
 */
class `PinPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PinView$$State`()
    }
}
