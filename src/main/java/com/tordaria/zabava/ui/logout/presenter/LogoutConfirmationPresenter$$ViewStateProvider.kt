/*
 * Supplies the view state Moxy attaches to the logout confirmation presenter; each getViewState
 * call builds a new state object that records commands sent to the view.
 */
package com.tordaria.zabava.ui.logout.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.logout.view.`LogoutConfirmationView$$State`

class `LogoutConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView>? {
        return `LogoutConfirmationView$$State`()
    }
}
