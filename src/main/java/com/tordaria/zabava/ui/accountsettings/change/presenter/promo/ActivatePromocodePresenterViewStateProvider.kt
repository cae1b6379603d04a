/*
 * Supplies the view state for ActivatePromocodePresenter. Each getViewState call returns a new
 * IActivatePromocodeViewState, so presenters never share an instance.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.promo

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.promo.view.IActivatePromocodeViewState

class `ActivatePromocodePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return IActivatePromocodeViewState()
    }
}
