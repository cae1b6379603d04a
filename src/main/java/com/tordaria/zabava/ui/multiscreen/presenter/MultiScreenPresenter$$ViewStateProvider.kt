/*
 * Provides the view state Moxy keeps for MultiScreenPresenter, a MultiScreenView$$State recording
 * commands for the view.
 */
package com.tordaria.zabava.ui.multiscreen.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.multiscreen.view.`MultiScreenView$$State`

open class `MultiScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a newly constructed instance every time, so command queues are never shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `MultiScreenView$$State`()
}
