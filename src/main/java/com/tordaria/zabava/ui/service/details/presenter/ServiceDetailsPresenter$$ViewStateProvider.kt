/*
 * Supplies Moxy with the view state for ServiceDetailsPresenter, and each call creates a new
 * ServiceDetailsView$$State object.
 */
package com.tordaria.zabava.ui.service.details.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.service.details.view.`ServiceDetailsView$$State`

class `ServiceDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ServiceDetailsView$$State`()
    }
}
