/*
 * Supplies the Moxy view state for the new profile presenter; each getViewState call builds a
 * fresh NewProfileView state object.
 */
package com.tordaria.zabava.ui.profile.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.profile.view.`NewProfileView$$State`

class `NewProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `NewProfileView$$State`()
    }
}
